/*
 * Describes one product entry in PaymentRaw's products list, filled by Gson from JSON. Every
 * property is nullable, so a key missing from the JSON leaves its property null instead of
 * failing. vat_type is read into the PaymentTax enum.
 */
package net.peltetor.liw3.payment.entity.raw

import com.google.gson.annotations.SerializedName
import net.peltetor.liw3.payment.constants.PaymentTax

data class ProductRaw(
    @SerializedName("payment_field")
    val payment_field: String?,
    @SerializedName("position_number")
    val position_number: Int?,
    @SerializedName("is_service")
    val is_service: Boolean?,
    @SerializedName("quantity")
    val quantity: Double?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("use_quantity")
    val use_quantity: Boolean?,
    @SerializedName("vat_type")
    val vat_type: PaymentTax?,
    @SerializedName("measure")
    val measure: String?,
    @SerializedName("rate")
    val rate: Double?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("marks_bin")
    val marks_bin: List<String>?
)
