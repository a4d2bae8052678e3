/*
 * Holds an ID, email, name and phone, read by Gson from the keys of the same names.
 */
package net.peltetor.liw3.payment.rest.retrofit.entity.response.full

import com.google.gson.annotations.SerializedName

data class TranPos(
    @SerializedName("ID")
    val id: Long,
    @SerializedName("Email")
    val email: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Phone")
    val phone: String
)
