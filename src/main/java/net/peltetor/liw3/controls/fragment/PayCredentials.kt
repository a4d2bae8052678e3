/*
 * Payment credentials; isValid requires a system other than NOTUSE plus a non-blank login and
 * password.
 */
package net.peltetor.liw3.controls.fragment

import net.peltetor.liw3.connComon.constant.PaymentSystem

class PayCredentials(
    var paymentSystem: PaymentSystem,
    var paymentLogin: String?,
    var paymentPassword: String?,
) {
    fun isValid(): Boolean {
        return ((paymentSystem != PaymentSystem.NOTUSE) && (!paymentLogin.isNullOrBlank() && !paymentPassword.isNullOrBlank()))
    }

}
