/*
 * Holds one service instance, created on first use from the shared Retrofit setup.
 */
package net.peltetor.liw3.payment.rest.retrofit

object IBoxApi { val retrofitService: IBoxApiService by lazy { retrofit.create(IBoxApiService::class.java) }}
