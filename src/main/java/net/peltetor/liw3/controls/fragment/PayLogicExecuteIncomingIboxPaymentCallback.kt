package net.peltetor.liw3.controls.fragment

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.payment.constants.PaymentType
import net.peltetor.liw3.payment.entity.result.ResultPAY

internal class PayLogicExecuteIncomingIboxPaymentCallback(
    private val fragment: CustomPayTemporaryFragment,
    private val funct: String
) : (ResultPAY) -> Unit {
    override fun invoke(it: ResultPAY) {
        // Results without ibox are skipped and the observer stays attached, waiting for one that
        // has it.
        if (it.ibox == null) return

        //удаляем
        MLog.d("${fragment.cls}.$funct", "Удалили обсервер")
        // Detach so the result is handled only once.
        fragment.paymentViewModel.paymentResult.removeObservers(fragment.viewLifecycleOwner)
        try {
            if (it.err != "") {
                when(it.errCod){
                    5065 -> fragment.showPaymentResultDialog("Дубликат. (code=${it.errCod})")
                    21300-> fragment.showPaymentResultDialog("Ошибка данных платежа. (code=${it.errCod})")
                    else -> fragment.showPaymentResultDialog("Ошибка платежа. (code=${it.errCod} message=${it.err})")
                }
            } else {
                val ibox = it.ibox ?: throw Exception("it.ibox==null")
                // A non-zero errCod with an empty err is treated as a declined payment.
                if (it.errCod != 0) {
                    fragment.processErrorIboxPaymentResult(ibox)
                } else {
                    // Link payments other than SUCCESS are neither processed nor cleared.
                    if (ibox.paymentType == PaymentType.LINK) {
                        if (ibox.linkPayStatus == "SUCCESS") {
                            fragment.processSuccessIboxPaymentResult(ibox)
                            // Clear ibox so that if this result is delivered again, it returns
                            // early above.
                            it.ibox = null
                        }
                    } else {
                        fragment.processSuccessIboxPaymentResult(ibox)
                        it.ibox = null
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are only logged, and no dialog is shown.
            MLog.e("${fragment.cls}.$funct", e.message)
        }
    }
}
