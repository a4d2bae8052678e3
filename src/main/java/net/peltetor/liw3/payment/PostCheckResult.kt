/*
 * Wraps an IboxPaymentResult in a new ResultPAY and publishes it through the view model's
 * _checkResult holder.
 */
package net.peltetor.liw3.payment

import net.peltetor.liw3.payment.entity.result.IboxPaymentResult
import net.peltetor.liw3.payment.entity.result.ResultPAY

internal suspend fun PaymentViewModel.postCheckResult(paymentResult : IboxPaymentResult) {

    val result = ResultPAY()
    result.ibox = paymentResult
    _checkResult.value = result

}
