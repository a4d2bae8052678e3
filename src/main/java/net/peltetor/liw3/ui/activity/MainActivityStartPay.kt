/*
 * Dispatches a payment to its payment system's processor, along with the activity's pay launcher
 * and view model.
 */
package net.peltetor.liw3.ui.activity

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.PaymentSystem
import net.peltetor.liw3.payment.entity.APaymentData
import net.peltetor.liw3.payment.ibox.ProcessorIBox

internal suspend fun MainActivity.startPaymentFlow(typ: PaymentSystem, data: APaymentData) {
    when (typ) {
        PaymentSystem.IBOX -> ProcessorIBox.launchPayment(this, launcherPay, paymentViewModel, data)
        else -> MLog.e(cls + ".startPay()", "Incorrect type payment " + typ)
    }
}
