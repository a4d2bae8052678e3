/*
 * Bridges the app to an external payment application through Android intents. One path starts a
 * payment or a history check, and the other interprets the ActivityResult that comes back.
 * launchPayment parses the payment's extID and asks PaymentViewModel to validate it and build an
 * intent; it launches that intent only when the returned item carries the same id. launchCheck
 * builds a history-query intent itself. ActivityResultPay and ActivityResultCheck are meant to be
 * fed from the launchers' result callbacks and route every outcome to a PaymentViewModel method,
 * so callers learn of success or failure only through the view model.
 */
package net.peltetor.liw3.payment.ibox

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.payment.PaymentViewModel
import net.peltetor.liw3.payment.constants.CheckPaymentType
import net.peltetor.liw3.payment.entity.APaymentData
import net.peltetor.liw3.payment.entity.PaymentIboxID
import net.peltetor.liw3.payment.entity.result.IboxPaymentResult
import net.peltetor.liw3.payment.util.UtilPAY
import net.peltetor.liw3.ui.activity.MainActivity

class ProcessorIBox {
    companion object {
        /**
         * Log tag prefixed to the method name in every MLog and view model error call.
         */
        val cls = "ProcessorIBox"
        /**
         * Builds a "ru.ibox.pro.gethistory" intent that carries the credentials and at most one
         * lookup key, then launches it; its answer arrives at the launcher's callback, which
         * should pass it to ActivityResultCheck. Any exception, including a missing handler
         * activity, is only logged, so the caller gets no signal that nothing was launched.
         */
        fun launchCheck(
            launcher: ActivityResultLauncher<Intent>,
            check: CheckPaymentType,
            data: String,
            email: String,
            password: String
        ) {
            try {

                val intent = Intent("ru.ibox.pro.gethistory")

                intent.putExtra("Email", email)
                intent.putExtra("Password", password)
                // The check type picks the extra name: EXT_ID sends data as "ExtID" and TRAN_ID
                // sends it as "TranID". Any other type sends only the credentials and leaves data
                // unused.
                when (check) {

                    CheckPaymentType.EXT_ID -> {
                       intent.putExtra("ExtID", data)
                    }

                    CheckPaymentType.TRAN_ID -> {
                        intent.putExtra("TranID", data)
                    }

                    else -> {}
                }

                launcher.launch(intent)

            } catch (e: Exception) {

                MLog.e(
                    "${cls}.launchCheck()",
                    e.message
                )


            }
        }

        /**
         * Starts a payment in two phases: id parsing and the view model request happen now, while
         * the launch happens inside the callback given to validateAndGetPaymentIntentIBox,
         * whenever the view model invokes it.
         */
        fun launchPayment(
            context: MainActivity,
            launcher: ActivityResultLauncher<Intent>,
            paymentViewModel: PaymentViewModel,
            data: APaymentData
        ) {
            try {
                // If fromString throws on an unparsable extID, the outer catch logs it and the
                // view model is never called.
                val paymentIboxId = PaymentIboxID.fromString(data.extID)

                paymentViewModel.validateAndGetPaymentIntentIBox(paymentIboxId, data) { item ->
                    try {
                        // Drops an answer that belongs to a different payment and only logs it.
                        // For example, if parsing extID gives id A but the item holds id B,
                        // nothing is launched.
                        if (item.paymentIboxId != paymentIboxId) {
                            MLog.e(
                                "${cls}.launchPaymentIBox()",
                                "item.paymentIboxId ${item.paymentIboxId} != $paymentIboxId"
                            )
                        } else {
                            if (item.intent != null) {
                                try {
                                    // The outcome arrives at the launcher's callback, which should
                                    // route it to ActivityResultPay.
                                    launcher.launch(item.intent)

                                } catch (e1: ActivityNotFoundException) {

                                        // ActivityNotFoundException means no activity answered the
                                        // intent, so the user sees a dialog; the lambda given to
                                        // YesNoDialog only writes a log entry.
                                        UtilPAY.YesNoDialog(context,
                                            "Ошибка",
                                            "Программа iBox Pro не установлена на вашем устройстве, либо приложение не имеет соотвествующих разрешений для доступа к iBox.",
                                            {
                                                MLog.e(
                                                    "${cls}.launchPayment()",
                                                    "Программа iBox Pro не установлена на вашем устройстве"
                                                )
                                            }
                                        ).show()



                                } catch (e1: Exception) {
                                    // Any other launch failure shows its localizedMessage, or
                                    // message when that is null, in the same kind of dialog.
                                    UtilPAY.YesNoDialog(context,
                                        "Ошибка",
                                            e1.localizedMessage ?: e1.message.toString(),
                                        {
                                            MLog.e(
                                                "${cls}.launchPayment()",
                                                e1.message
                                            )
                                        }
                                    ).show()
                                }
                            } else {
                                // A matching item without an intent becomes an exception, so the
                                // catch below logs it and no dialog is shown.
                                throw Exception("item.intent==null")

                            }
                        }
                    } catch (e: Exception) {
                        MLog.e(
                            "${cls}.launchPayment()",
                            e.message
                        )
                    }
                }
            } catch (e: Exception) {
                MLog.e(
                    "${cls}.launchPayment()",
                    e.message
                )
            }
        }


        /**
         * Maps the payment activity's result code to a view model call. RESULT_OK with data goes
         * to processPaymentResultResponse, and every other outcome ends in paymentError with a
         * tag, a text and a code.
         */
        fun ActivityResultPay(
                    paymentViewModel: PaymentViewModel,
                    result: ActivityResult
                ) {
            when (result.resultCode) {

                Activity.RESULT_OK -> {

                    // RESULT_OK without an intent still counts as an error, because the view model
                    // has nothing to parse.
                    if (result.data != null) {
                        // Если данные присуствуют в результате
                        paymentViewModel.processPaymentResultResponse(result.data!!)

                    } else {
                        //Интент пустой
                        paymentViewModel.paymentError(
                            "${cls}.ActivityResultPay()",
                            "RESULT_OK result.data==null",result.resultCode,
                        )

                    }
                }

                Activity.RESULT_CANCELED -> {
                    //Отмена выполнения или данные неверны
                    var paymentResult: IboxPaymentResult
                    // For a cancellation that carries data, the intent is parsed by
                    // UtilPAY.paymentResultFromIntent so that its errorCode can choose the branch
                    // below.
                    if (result.data != null) {
                        // Если данные присуствуют в результате
                         paymentResult =
                            UtilPAY.paymentResultFromIntent(result.data!!)

                        MLog.e(
                            "${cls}.ActivityResultPay()",
                            "IBOX_PAYMENT_CANCELLATION ${paymentResult.errorCode}: ${paymentResult.errorMessage}"
                        )

                        // Error code 5065 is logged twice more, the second time with the whole
                        // paymentResult, and is reported with the activity's result code. Any
                        // other code is reported with the parsed errorCode instead; for example, a
                        // cancellation carrying errorCode 7 calls paymentError with 7, not with
                        // RESULT_CANCELED.
                        when (paymentResult.errorCode) {
                            5065 -> {
                                MLog.e(
                                    "${cls}.ActivityResultPay()",
                                    "Ошибка 5065 ${paymentResult.errorCode}: ${paymentResult.errorMessage}"
                                )

                                //данные неверны
                                MLog.e(
                                    "${cls}.ActivityResultPay()",
                                    "paymentResult ${paymentResult}"
                                )

                                paymentViewModel.paymentError(
                                    "${cls}.ActivityResultPay()",
                                    "BOX_PAYMENT_CANCELLATION result.data==null",result.resultCode,
                                )
                            }

                            else -> {
                                //данные неверны
                                paymentViewModel.paymentError(
                                    "${cls}.ActivityResultPay()",
                                    "BOX_PAYMENT_CANCELLATION paymentResult.errorCode=",paymentResult.errorCode,
                                )
                            }
                        }
                    } else {


                        //данные неверны
                        paymentViewModel.paymentError(
                            "${cls}.ActivityResultPay()",
                            "IBOX_PAYMENT_CANCELLATION result.data==null",result.resultCode,
                        )
                    }
                }


                //Значения внутренних ошибок
                21300 -> {

                    // A result code of 21300 gets its own data-error message. Codes not matched by
                    // any branch fall through to the generic one below, which passes the raw code
                    // on.
                    paymentViewModel.paymentError(
                        "${cls}.ActivityResultPay()",
                        "IBOX_PAYMENT_DATA_ERROR Ошибка данных платежа",result.resultCode,
                    )
                }

                else -> {

                    paymentViewModel.paymentError(
                        "${cls}.ActivityResultPay()",
                        "Неизвестная ошибка",result.resultCode,
                    )
                }
            }
        }


        /**
         * Splits the history check result. The Boolean passed to processCheckPaymentResultResponse
         * tells the view model whether the code was RESULT_OK, so a non-OK result that still
         * brings data is handed over with false rather than reported as an error.
         */
        fun ActivityResultCheck(
            paymentViewModel: PaymentViewModel,
            result: ActivityResult
        ) {
            when (result.resultCode) {

                Activity.RESULT_OK -> {

                    if (result.data != null) {
                        // Если данные присуствуют в результате
                         paymentViewModel.processCheckPaymentResultResponse(true ,result.data!!)

                    } else {
                        // A missing intent is reported through checkError with code 0 in both
                        // branches, whatever the real result code was.
                        paymentViewModel.checkError(
                            "${cls}.ActivityResultCheck()",
                            "result.data==null",0,
                        )
                    }
                }

                else -> {
                    if (result.data != null) {
                       paymentViewModel.processCheckPaymentResultResponse(false ,result.data!!)

                    } else {
                        paymentViewModel.checkError(
                            "${cls}.ActivityResultCheck()",
                            "result.data==null", 0,
                        )
                    }
                }


            }

        }
    }

}
