/*
 * Carries one refund (reverse payment) request: the credentials and extID go to APaymentData, trID
 * holds the id of the payment being reversed, and the other mutable fields are set after
 * construction while action stays fixed.
 */
package net.peltetor.liw3.payment.entity

import net.peltetor.liw3.payment.constants.ReverseType

class PaymentRefundIncomingData(
    email: String,
    password: String,
    extID: String,
) : APaymentData(email, password, extID) {
    val action = "ru.ibox.pro.reversepayment"
    var trID: String? = null   // id оригинального платежа
    var amount = 0.00
    var description: String = ""
    var receiptEmail: String? = null
    var receiptPhone: String? = null
    var reverseType: ReverseType? = null
    var purchases: List<Purchase>? = null
    var tags: List<Tag>? = null
    var printerHeader: String? = null
    var printerFooter: String? = null
    var product: String? = null
}
