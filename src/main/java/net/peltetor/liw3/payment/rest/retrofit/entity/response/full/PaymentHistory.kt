/*
 * Carries a payment history response as Gson reads it: transaction lists grouped as days,
 * unfinished, in-process and plain transactions, plus counters, an error code and an error
 * message.
 */
package net.peltetor.liw3.payment.rest.retrofit.entity.response.full

import com.google.gson.annotations.SerializedName

/**
 * The four JSON lists are nullable, so readers must check them; the last two lists carry no
 * SerializedName and are var, so code can replace them after parsing.
 */
data class PaymentHistory(
    @SerializedName("Days")
    val days: MutableList<IboxTransaction>?,
    @SerializedName("NotFinishedActualTrans")
    val notFinishedActualTrans: MutableList<IboxTransaction>?,
    @SerializedName(value = "InProcess")
    val inProcesses: MutableList<IboxTransaction>?,
    @SerializedName(value = "Transactions")
    val iboxTransactions: MutableList<IboxTransaction>?,
    @SerializedName("TransactionsCounters")
    val transactionsCounters: TransactionsCounters,
    @SerializedName("ErrorCode")
    val errorCode: Int,
    @SerializedName("ErrorMessage")
    val errorMessage: String,
    @SerializedName("Validations")
    val validations: Any? = null,

    var successDirectPayTransactions: MutableList<IboxTransaction> = mutableListOf(),

    var successReverseTransactions: MutableList<IboxTransaction> = mutableListOf()
)
