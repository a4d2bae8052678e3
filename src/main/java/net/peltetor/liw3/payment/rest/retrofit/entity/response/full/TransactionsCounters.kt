/*
 * Holds paging counters that Gson reads from a JSON response, mapping each capitalized key to a
 * property, with two untyped fields.
 */
package net.peltetor.liw3.payment.rest.retrofit.entity.response.full

import com.google.gson.annotations.SerializedName

/**
 * Without a no-argument constructor Gson skips this one, so a missing Long key reads as 0 rather
 * than failing.
 */
data class TransactionsCounters(
    @SerializedName("AmountCvt")       val amountCvt      : Any? = null,
    @SerializedName("Detail")          val detail         : Any? = null,
    @SerializedName("Pagesize"       ) val pagesize       : Long,
    @SerializedName("ItemCountPage"  ) val itemCountPage  : Long,
    @SerializedName("ItemCountTtl"   ) val itemCountTTL: Long,
    @SerializedName("PageCount"      ) val pageCount      : Long
)
