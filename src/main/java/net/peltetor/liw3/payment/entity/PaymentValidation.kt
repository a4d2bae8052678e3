package net.peltetor.liw3.payment.entity

import android.content.Intent

/**
 * Результат валидации условий или входных данных
 */
class PaymentValidation(var paymentIboxId: PaymentIboxID) {
    /**
     * Stays null unless a check supplies one. errorCode starts at zero and err starts empty.
     */
    var intent:  Intent? = null
    var errorCode: Int = 0
    var err: String = ""
}
