/*
 * Declares the payment server endpoints as Retrofit calls. Each takes the Authorization header per
 * call, and each path starts with a slash, so it resolves from the host root of the base URL.
 */
package net.peltetor.liw3.payment.rest.retrofit

import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface IBoxApiService {

    @GET("/api/v1/payment/statusPublic/{tranId}")
    fun getStatus( @Header("Authorization") authorization: String?,
                   @Path(value = "tranId" ,encoded = true)   transId: String? ): Call<JsonObject >

    @GET("/api/v1/payment/{tranId}")
    fun getStatusById( @Header("Authorization") authorization: String?,
                     @Path(value = "tranId" ,encoded = true)   transId: String? ): Call<JsonObject >

    /**
     * Sends extID as a url-encoded form field in the POST body.
     */
    @FormUrlEncoded
    @POST("/api/v1/payment/listHistoryEx")
    fun listHistoryEx(@Header("Authorization") authorization                          : String?,
                      @Field("ListBasicModel.extID")  extID                 : String   ): Call<JsonObject>

}
