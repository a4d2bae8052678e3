/*
 * Describes one purchased item as Gson reads it: title, price, whole quantity, a fractional added
 * quantity and its tax codes.
 */
package net.peltetor.liw3.payment.rest.retrofit.entity.response.full

import com.google.gson.annotations.SerializedName

import net.peltetor.liw3.payment.constants.PaymentTax

/**
 * originalTags is the only nullable field and defaults to null when built in code.
 */
data class Purchase(
    @SerializedName("AddedQuantity")
    val addedQuantity: Double,
    @SerializedName("Title")
    val title: String,
    @SerializedName("Price")
    val price: Long,
    @SerializedName("Quantity")
    val quantity: Long,
    @SerializedName("TaxCode")
    val taxCode: List<PaymentTax>,
    @SerializedName("_OriginalTags")
    val originalTags: List<String>? = null,
)
