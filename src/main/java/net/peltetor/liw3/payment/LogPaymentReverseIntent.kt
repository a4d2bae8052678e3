/*
 * Serializes the incoming refund data and the intent prepared for it to JSON with
 * UtilPAY.toJsonString, then writes both strings to MLog under the view model's cls tag.
 */
package net.peltetor.liw3.payment

import android.content.Intent

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.payment.entity.PaymentRefundIncomingData
import net.peltetor.liw3.payment.util.UtilPAY

internal suspend fun PaymentViewModel.logPaymentReverseIntent(data: PaymentRefundIncomingData, intent : Intent) {

    val jsonData = UtilPAY.toJsonString(data)
    val jsonIntent = UtilPAY.toJsonString(intent)

    MLog.m("$cls.getPaymentReverseIntent()", "Входящие данные платежа: $jsonData")
    MLog.m("$cls.getPaymentReverseIntent()", "Данные для IBox: $jsonIntent")

}
