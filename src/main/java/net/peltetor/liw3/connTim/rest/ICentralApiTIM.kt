/*
 * Retrofit endpoint that looks up a company's URL by name and returns raw JSON.
 */
package net.peltetor.liw3.connTim.rest

import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ICentralApiTIM {

    /**
     * Because encoded is true, company_name is sent without percent-encoding.
     */
    @GET("TMAdmin.exe/getcompanyurlbyname")
    fun companyRegistration(
            @Query(value = "company_name", encoded = true) company_name: String
    ): Call<JsonObject>
}
