/*
 * Forwards a payment-history REST response to the pay logic, together with the payment id fixed at
 * construction.
 */
package net.peltetor.liw3.controls.fragment

import net.peltetor.liw3.payment.entity.PaymentIboxID
import net.peltetor.liw3.payment.rest.retrofit.entity.response.full.PaymentHistory

private class PayLogicCheckPaymentFromRestCallback(
    private val payLogic: CustomPayTemporaryFragment.PayLogic,
    private val paymentIboxId: PaymentIboxID
) : (PaymentHistory) -> Unit {

    override fun invoke(request: PaymentHistory) {
        payLogic.onRestRequestResult(paymentIboxId, request)
    }
}
