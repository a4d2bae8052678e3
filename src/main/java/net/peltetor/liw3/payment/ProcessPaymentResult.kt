/*
 * Parses the intent returned by a payment into an IboxPaymentResult and publishes it through
 * postPaymentResult on the main dispatcher. Any failure is caught and reported through
 * paymentError with code 0, including missing extras, a parse error or an UNKNOWN payment type.
 */
package net.peltetor.liw3.payment

import android.content.Intent

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.payment.constants.PaymentType
import net.peltetor.liw3.payment.entity.result.IboxPaymentResult
import net.peltetor.liw3.payment.util.UtilPAY

internal suspend fun PaymentViewModel.processPaymentResult(intent: Intent) {

    try {

        // Throwing here sends missing extras to the catch below, so they are reported like any
        // other failure.
        if(intent.extras == null) throw java.lang.Exception("intent.extras == null")

        val g = Gson()

        MLog.d("$cls.processPaymentResultResponse()", "extras=" +
                    UtilPAY.toJsonString(UtilPAY.dumpIntent(intent), g))

        val paymentResult : IboxPaymentResult = UtilPAY.paymentResultFromIntent(intent, g)

        MLog.d("$cls.processPaymentResultResponse()", "extras=" +
                UtilPAY.toJsonString(UtilPAY.dumpIntent(intent), g))



        MLog.d("$cls.processPaymentResultResponse()", "convert from intent PaymentResult=" +
                UtilPAY.toJsonString(paymentResult))

        // A result whose paymentType is UNKNOWN is not posted; the exception routes it to
        // paymentError instead.
        if(paymentResult.paymentType == PaymentType.UNKNOWN) {
            throw java.lang.Exception("Ошибка результата платежа: неизвестный тип платежа(PaymentType.UNKNOWN)")

        }

        withContext(Dispatchers.Main) {

            postPaymentResult(paymentResult)

        }



    } catch (e: Exception) {
        paymentError("$cls.processPaymentResultResponse()", e.message ?: "message=null", 0)
    }
}
