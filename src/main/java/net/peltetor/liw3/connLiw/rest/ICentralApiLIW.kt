/*
 * Declares the Retrofit call that posts a company name as a form field and returns its cab
 * settings as CabSettingsDto.
 */
package net.peltetor.liw3.connLiw.rest

import net.peltetor.liw3.connLiw.rest.dto.CabSettingsDto

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ICentralApiLIW {
    @FormUrlEncoded
    @POST("Services/AEWebService.asmx/GetCabSettings")
    fun getCabSettings(
            @Field("company"         ) companyName: String
    ): Call<CabSettingsDto>
}
