/*
 * Holds one position's number and tag map, as listed under position_payment_tags in PaymentRaw.
 */
package net.peltetor.liw3.payment.entity.raw

import com.google.gson.annotations.SerializedName

data class PositionRaw(
    @SerializedName("position_number")
    val position_number: Int?,
    @SerializedName("position_tags")
    val position_tags: Map<String, String>?
)
