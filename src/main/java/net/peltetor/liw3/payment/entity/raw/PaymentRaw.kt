/*
 * Holds one payment as parsed from JSON by Gson, which maps each snake_case key onto the property
 * named by its SerializedName. entityFromJson builds a new Gson per call and fills a new instance
 * from the text. Because the class has a no-argument constructor, keys absent from the JSON keep
 * their initial values (0, null or empty collections). A key given as explicit JSON null still
 * overwrites them.
 */
package net.peltetor.liw3.payment.entity.raw

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import net.peltetor.liw3.payment.constants.PaymentDirection
import net.peltetor.liw3.payment.constants.PaymentType
import net.peltetor.liw3.payment.constants.ReverseType

class PaymentRaw {

    @SerializedName("amount")
    var amount: Double? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("field_number")
    var field_number: Int = 0

    @SerializedName("footer")
    var footer: String? = null

    @SerializedName("header")
    var header: String? = null

    /**
     * The JSON key "inc_transaction_id" differs from this property's name, and only the annotation
     * links them.
     */
    @SerializedName("inc_transaction_id")
    var incoming_transaction_id: String? = null

    @SerializedName("payment_direction")
    var payment_direction: PaymentDirection? = null

    @SerializedName("payment_guid")
    var payment_guid: String? = null

    @SerializedName("prepaid_amount")
    var prepaid_amount: Double? = null

    @SerializedName("reverse_type")
    var reverse_type: ReverseType? = null

    @SerializedName("work_idx")
    var work_idx: Int = 0

    @SerializedName("products")
    var products: List<ProductRaw>? = ArrayList()

    @SerializedName("payment_tags")
    var payment_tags: Map<String, String>? = HashMap()

    @SerializedName("position_payment_tags")
    var position_payment_tags: List<PositionRaw>? = ArrayList()

    @SerializedName("payment_types")
    var payment_types: List<PaymentType>? = ArrayList()

    companion object {
        // Gson throws JsonSyntaxException on malformed text, and the nullable return type leaves
        // room for a null result.
        fun entityFromJson(json: String): PaymentRaw? {
            return Gson().fromJson(json, PaymentRaw::class.java)
        }
    }
}
