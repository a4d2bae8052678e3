/*
 * Serializes the incoming payment data and the intent built for it to JSON with
 * UtilPAY.toJsonString, then writes both strings to MLog under the view model's cls tag.
 */
package net.peltetor.liw3.payment

import android.content.Intent

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.payment.entity.PaymentIncomingData
import net.peltetor.liw3.payment.util.UtilPAY

internal suspend fun PaymentViewModel.logPaymentAcceptIntent(data: PaymentIncomingData, intent : Intent) {

    val jsonData = UtilPAY.toJsonString(data)
    val jsonIntent = UtilPAY.toJsonString(intent)

    MLog.m("$cls.getPaymentAcceptIntent()", "Входящие данные платежа: $jsonData")
    MLog.m("$cls.getPaymentAcceptIntent()", "Данные для IBox: $jsonIntent")

}
