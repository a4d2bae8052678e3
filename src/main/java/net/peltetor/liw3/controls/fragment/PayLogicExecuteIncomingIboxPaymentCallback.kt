/*
 * Routes a payment result coming from the view model. Results without an ibox are skipped. Any
 * other result detaches the owner's paymentResult observers, errors become dialogs, and the ibox
 * goes to the error or success processor. The secondary constructor takes every collaborator from
 * a fragment, and funct only appears in log tags.
 */
package net.peltetor.liw3.controls.fragment

import androidx.lifecycle.LifecycleOwner
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.payment.PaymentViewModel
import net.peltetor.liw3.payment.constants.PaymentType
import net.peltetor.liw3.payment.entity.result.IboxPaymentResult
import net.peltetor.liw3.payment.entity.result.ResultPAY

/**
 * Hands a pay field's ibox payment result to its fragment's dialog and processSuccess/processError.
 */
internal class PayLogicExecuteIncomingIboxPaymentCallback(
    private val cls: String,
    private val paymentViewModel: PaymentViewModel,
    private val owner: LifecycleOwner,
    private val showPaymentResultDialog: (String) -> Unit,
    private val processSuccessIboxPaymentResult: (IboxPaymentResult) -> Unit,
    private val processErrorIboxPaymentResult: (IboxPaymentResult) -> Unit,
    private val funct: String
) : (ResultPAY) -> Unit {
    constructor(fragment: CustomPayTemporaryFragment, funct: String) : this(fragment.cls, fragment.paymentViewModel,
        fragment.viewLifecycleOwner, fragment::showPaymentResultDialog, fragment::processSuccessIboxPaymentResult,
        fragment::processErrorIboxPaymentResult, funct)

    override fun invoke(it: ResultPAY) {
        // Returning before removeObservers keeps the observers attached, so a later value can
        // still reach here.
        if (it.ibox == null) return

        //удаляем
        MLog.d("$cls.$funct", "Удалили обсервер")
        paymentViewModel.paymentResult.removeObservers(owner)
        try {
            if (it.err != "") {
                // For example, errCod 21300 shows "Ошибка данных платежа. (code=21300)".
                when(it.errCod){
                    5065 -> showPaymentResultDialog("Дубликат. (code=${it.errCod})")
                    21300-> showPaymentResultDialog("Ошибка данных платежа. (code=${it.errCod})")
                    else -> showPaymentResultDialog("Ошибка платежа. (code=${it.errCod} message=${it.err})")
                }
            } else {
                val ibox = it.ibox ?: throw Exception("it.ibox==null")
                // An empty err with a nonzero errCod goes to the error processor.
                if (it.errCod != 0) {
                    processErrorIboxPaymentResult(ibox)
                } else {
                    // A LINK payment in any status but SUCCESS is neither processed nor shown.
                    if (ibox.paymentType == PaymentType.LINK) {
                        if (ibox.linkPayStatus == "SUCCESS") {
                            processSuccessIboxPaymentResult(ibox)
                            // Clearing ibox makes a redelivery of this same object return at the
                            // first check, so success is not processed twice.
                            it.ibox = null
                        }
                    } else {
                        processSuccessIboxPaymentResult(ibox)
                        it.ibox = null
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are only logged, and no dialog is shown.
            MLog.e("$cls.$funct", e.message)
        }
    }
}
