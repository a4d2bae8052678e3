/*
 * Gson maps an external processing record here, with status and type kept as numeric codes and the
 * creation time as strings.
 */
package net.peltetor.liw3.payment.rest.retrofit.entity.response.full

import com.google.gson.annotations.SerializedName

data class ExternalPayment(
    @SerializedName("ExternalProcessingStatus")
    val externalProcessingStatus: Long,
    @SerializedName("StatusComment")
    val statusComment: String,
    @SerializedName("Type")
    val type: Long,
    @SerializedName("Link")
    val link: String,
    @SerializedName("CreatedStr")
    val createdStr: String? = null,
    @SerializedName("QRDatas")
    val qrDatas: Any? = null,
    @SerializedName("Created")
    val created: String
)
