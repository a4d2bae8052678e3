/*
 * Turns the intent returned by a payment check into either a published check result or a
 * checkError call. The extras are dumped to the log and parsed into an IboxPaymentResult, and the
 * result is then filtered by state and sub-state. It is posted only when ok is true. Any exception
 * along the way ends in checkError with code 0.
 */
package net.peltetor.liw3.payment

import android.content.Intent

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.payment.entity.result.IboxPaymentResult
import net.peltetor.liw3.payment.util.UtilPAY

internal suspend fun PaymentViewModel.processCheckPaymentResult(intent: Intent, ok: Boolean) {

    try {

        // Throwing here, rather than returning, lets the catch below report missing extras through
        // checkError with code 0.
        if(intent.extras == null) throw java.lang.Exception("intent.extras == null")

        val g = Gson()
        MLog.d("$cls.processCheckPaymentResultResponse()", "extras=" +
                UtilPAY.toJsonString(UtilPAY.dumpIntent(intent), g))

        val paymentResult1 : IboxPaymentResult = UtilPAY.paymentResultFromIntent(intent, g)


        MLog.d("$cls.processCheckPaymentResultResponse()", "convert from intent paymentResult=" +
                UtilPAY.toJsonString(paymentResult1))

        // Only 400/411 and 500 with sub-state 502 or 504 are accepted; other states pass through
        when (paymentResult1.state) {
            // State 400 is rejected unless its sub-state is 411, and the sub-state becomes the
            // error code; for example, 400/412 ends in checkError with 412.
            400 -> if (paymentResult1.subState != 411) {
                checkError(
                    "$cls.processCheckPaymentResultResponse()",
                    "Неверное состояние платежа: ${paymentResult1.state}/${paymentResult1.subState}",
                    paymentResult1.subState
                )

                return
            }
            // For state 500, only sub-states 502 and 504 go on; 500/503 stops here with code 503.
            500 -> if (paymentResult1.subState != 502 && paymentResult1.subState != 504) {
                checkError(
                    "$cls.processCheckPaymentResultResponse()",
                    "Неверное состояние платежа: ${paymentResult1.state}/${paymentResult1.subState}",
                    paymentResult1.subState
                )

                return
            }
        }


        if (ok) {

            // Only this posting step runs on Dispatchers.Main; the parsing above stays on the
            // caller's dispatcher.
            withContext(Dispatchers.Main) {

                postCheckResult(paymentResult1)

            }

            return
        }


        // When ok is false, errorCode 5065 is reported as a duplicate and 21301 as a transaction
        // not found; any other code passes errorMessage on.
        return when(paymentResult1.errorCode) {
            5065 -> checkError(
                "$cls.processCheckPaymentResultResponse()",
                "Дубликат: ${paymentResult1.state}/${paymentResult1.subState}",
                paymentResult1.errorCode
            )
            21301 -> checkError(
                "$cls.processCheckPaymentResultResponse()",
                "Транзакция не найдена: ${paymentResult1.state}/${paymentResult1.subState}",
                paymentResult1.errorCode
            )
            else -> checkError(
                "$cls.processCheckPaymentResultResponse()",
                "Ошибка: ${paymentResult1.errorMessage}",
                paymentResult1.errorCode
            )
        }


    }
    catch (e: Exception) {
        checkError("$cls.processCheckPaymentResultResponse()", e.message ?: "message==null", 0)
    }

}
