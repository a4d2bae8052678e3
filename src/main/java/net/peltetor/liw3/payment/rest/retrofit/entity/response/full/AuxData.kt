/*
 * Holds the Gson-mapped pairing of a purchase list with tags whose values stay untyped.
 */
package net.peltetor.liw3.payment.rest.retrofit.entity.response.full

import com.google.gson.annotations.SerializedName

data class AuxData(
    @SerializedName("Purchases")
    val purchases: List<Purchase>,
    @SerializedName("Tags")
    val tags: Map<String, Any>
)
