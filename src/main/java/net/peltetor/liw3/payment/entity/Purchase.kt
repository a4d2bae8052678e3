/*
 * Describes one receipt line and turns it into the JSON object the payment request expects. Only
 * constructor properties marked @Expose reach the JSON, under their @SerializedName keys, so
 * warning and otherTags stay out of the Gson tree. toIBoxJsonString then reshapes that tree: it
 * flattens the marking list to one value, may drop TaxCode, and appends each otherTags entry as a
 * top-level string property. clone copies only the constructor values.
 */
package net.peltetor.liw3.payment.entity

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.peltetor.liw3.payment.constants.PaymentTax
import java.io.Serializable
import java.util.regex.Pattern

class Purchase(
    @Expose @SerializedName("Title")          public var title: String, // Спецсимволы (esc = \)  ! # & ' : ; < = > @ " ( ) ` , / ~ | * + . ? -
    @Expose @SerializedName("Price")          val price: Double,
    @Expose @SerializedName("Quantity")       public var quantity: Double,
    @Expose @SerializedName("TaxCode")
        val taxCode: List<PaymentTax>?, // Значение из справочника, если не заполнено - берется значение из мерчанта
    @Expose @SerializedName("2000")
        var marking: List<String>?,  // Массив сток кодов
    @Expose @SerializedName("1212")       val payType: Int,
    @Expose @SerializedName("2108")       val measure: Int?,
    @Expose @SerializedName("1214")       val tag1214: Int?,
) : Serializable {

    companion object {

        private val patternUTF8 = Pattern.compile("([!#&':;><=@}{)(`,/⌂~ |*+.?-][0-9][A-Z][a-z][А-Я][а-я][Ёё][\"\$\\[\\]\\\\])?")

        /**
         * Gson leaves out null properties by default, so a null taxCode, marking, measure or
         * tag1214 produces no key at all.
         */
        private val gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()


        private fun checkPayType(purchase: Purchase, payType: Int, range: IntRange, message: String) {
            when (purchase.payType) {
                in 1..27 -> if (!purchase.marking.isNullOrEmpty()) {
                    purchase.warning.add("Значение payType=$payType не разрешено для маркированной продукции.")
                }
                in 30..33 -> if (purchase.marking.isNullOrEmpty()) {
                    purchase.warning.add("Значение payType=$payType не разрешено для не маркированной продукции.")
                }
                else -> purchase.warning.add("Значение payType=$payType не разрешено.")
            }
            if (payType !in range) {
                purchase.warning.add(message)
            }
        }

        private fun checkTitle(title: String): String {
            val title2 = title.replace("\"", "\\\"") // заменить " на \"
            if (!patternUTF8.matcher(title2).find()) {
                throw IllegalArgumentException("Значение не является строкой в формате utf-8: title=$title2")
            }
            return title2
        }
    }

    /**
     * Starts empty for every instance, including copies made by clone.
     */
    var warning: MutableList<String> = mutableListOf()         // ошибки

    var otherTags = mutableMapOf<String, String>()

    fun toIBoxJsonString(): String {
        val obj = gson.toJsonTree(this, javaClass)
        with(obj.asJsonObject) {
            // A marking list with one or more codes is sent as its first code alone, e.g.
            // ["A","B"] becomes "2000":"A"; an empty list removes the key, and a null list never
            // had one.
            val marking: JsonElement? = get("2000")
            if (marking != null && marking is JsonArray) {
                if (marking.none()) {
                    remove("2000")
                } else {
                    val markingObject = marking.first()
                    remove("2000")
                    add("2000", markingObject)
                }
            }
            val taxCode: JsonElement? = get("TaxCode")
            if (taxCode != null && taxCode is JsonArray) {
                // Dropped only when the list is non-empty and its first element serializes to the
                // string EMPTY; any other first code keeps the whole array.
                if (!taxCode.none() && taxCode[0].asString == "EMPTY") {
                    remove("TaxCode")
                }
            }

            // These are added last, so a key equal to an exposed name such as "Price" replaces
            // that value with a string.
            otherTags.forEach {
                addProperty(it.key, it.value)
            }

        }

        return obj.toString()
    }

    /**
     * The copy shares the same taxCode and marking list objects and starts with empty warning and
     * otherTags.
     */
    public fun clone(): Purchase {
        return Purchase(title, price, quantity, taxCode, marking, payType, measure, tag1214)
    }

}
