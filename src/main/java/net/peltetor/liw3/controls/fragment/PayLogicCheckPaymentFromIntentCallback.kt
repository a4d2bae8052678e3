/*
 * Handles the result of a payment check. It detaches the check observers, then either shows an
 * error dialog and re-enables the check button, or records a successful transaction in the
 * fragment's field and refreshes its recycler dialog. Link payments are recorded only with SUCCESS
 * status, while other link states and ibox error codes produce a message instead. Any exception is
 * logged and shown as a dialog.
 */
package net.peltetor.liw3.controls.fragment

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.payment.constants.PaymentType
import net.peltetor.liw3.payment.entity.result.ResultPAY
import net.peltetor.liw3.ru_pay.PaymentFactory

internal class PayLogicCheckPaymentFromIntentCallback(
    private val fragment: CustomPayTemporaryFragment
) : (ResultPAY) -> Unit {

    override fun invoke(it: ResultPAY) {
        val unknownErrorText = "Неизвестная ошибка"

        MLog.d("${fragment.cls}.checkPaymentFromIntent()", "Удалили обсервер")
        // Detaching first means later checkResult values are not handled by this callback.
        fragment.paymentViewModel.checkResult.removeObservers(fragment.viewLifecycleOwner)
        try {
            // A null err also counts as an error here, and unknownErrorText then fills the
            // message.
            if (it.err != "") {
                fragment.binding.btnCheckPayment.isEnabled = true
                fragment.binding.btnCheckPayment.isClickable = true
                fragment.showPaymentResultDialog(
                    when (it.errCod) {
                        // For example, errCod 5065 yields "Дубликат (code=5065)".
                        5065 -> "${"Дубликат"} (code=${it.errCod})"
                        21301 -> "${"Транзакция не найдена"} (code=${it.errCod})"
                        else -> "${it.err ?: unknownErrorText} (code=${it.errCod})"
                    }
                )
            } else {
                // Creates the list so addTransaction below finds it non-null.
                if (fragment.field.transaction_list == null)
                    fragment.field.transaction_list = ArrayList()

                // A missing ibox throws, and the catch below shows "it.ibox==null".
                val ibox = it.ibox ?: throw Exception("it.ibox==null")
                if (ibox.errorCode == 0) {
                    if (ibox.paymentType != PaymentType.LINK) {
                        PaymentFactory.createPayTransactionStruct(ibox).also { transaction ->
                            fragment.field.addTransaction(transaction)
                            fragment.recyclerDialog()
                        }
                    } else if (ibox.paymentType == PaymentType.LINK && ibox.linkPayStatus == "SUCCESS") {
                        PaymentFactory.createPayTransactionStruct(ibox).also { transaction ->
                            fragment.field.addTransaction(transaction)
                            fragment.recyclerDialog()
                        }
                    } else if (ibox.paymentType == PaymentType.LINK && ibox.linkPayStatus == "FAILED") {
                        fragment.showPaymentResultDialog("Платеж неудачен")
                    } else if (ibox.paymentType == PaymentType.LINK && ibox.linkPayStatus == "PENDING") {
                        fragment.showPaymentResultDialog("Ожидает оплаты")
                    } else {
                        fragment.showPaymentResultDialog("Неизвестное состояния платежа")
                    }
                } else {
                    fragment.showPaymentResultDialog("${ibox.errorCode} ${ibox.errorMessage}")
                }
                // Runs after every ibox outcome, but not after the err branch or an exception.
                fragment.buttonAccessLogic()
            }
        } catch (e: Exception) {
            MLog.e("${fragment.cls}.checkPaymentFromIntent()", e.message)
            fragment.showPaymentResultDialog("${e.message ?: unknownErrorText}")
        }
    }
}
