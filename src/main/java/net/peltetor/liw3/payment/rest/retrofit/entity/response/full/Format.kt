/*
 * Holds currency display settings read by Gson from a response, with each property bound to its
 * capitalized JSON key through SerializedName.
 */
package net.peltetor.liw3.payment.rest.retrofit.entity.response.full

import com.google.gson.annotations.SerializedName

data class Format(
    @SerializedName("CurrencySign")
    val currencySign: String,
    @SerializedName("CurrencySignSafe")
    val currencySignSafe: String,
    @SerializedName("AmountFormat")
    val amountFormat: String,
    @SerializedName("AmountFormatWithoutCurrency")
    val amountFormatWithoutCurrency: String,
    @SerializedName("CurrencyE")
    val currencyE: Long
)
