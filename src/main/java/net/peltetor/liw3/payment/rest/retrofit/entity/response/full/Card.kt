/*
 * Gson fills this card record from the upper-case JSON keys named in each annotation. The IIN,
 * BIN, expiry and masked or ending PAN are non-null strings. The full PAN, Track2 and bank details
 * may be absent.
 */
package net.peltetor.liw3.payment.rest.retrofit.entity.response.full

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("IIN")
    val iin: String,
    @SerializedName("IINSubtype")
    val iinSubtype: Any? = null,
    @SerializedName("BINID")
    val binid: Any? = null,
    @SerializedName("BIN")
    val bin: String,
    @SerializedName("EXP")
    val exp: String,
    @SerializedName("PANMasked")
    val panMasked: String,
    @SerializedName("PANEnding")
    val panEnding: String,
    @SerializedName("PANFull")
    val panFull: String? = null,
    @SerializedName("Track2")
    val track2: Any? = null,
    @SerializedName("BankName")
    val bankName: Any? = null,
    @SerializedName("BankCountryID")
    val bankCountryID: Any? = null
)
