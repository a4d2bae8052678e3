/*
 * Holds a response code and an optional message, read by Gson from Code and Message.
 */
package net.peltetor.liw3.payment.rest.retrofit.entity.response.full

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("Code")
    val code: Int,
    @SerializedName("Message")
    val message: String?
)
