package net.peltetor.liw3.payment.constants

/*Тип НДС платежа:
Значение        Описание
1       НДС 20%
2       НДС 10%
3       НДС расч. 20%
4       НДС расч. 10%
5       НДС 0%
6       НДС не облагается*/
enum class PaymentTax(val paymentTax: Byte) {
    /**
     * Code 8 lies outside the documented 1..6 range and marks that no tax is sent.
     */
    EMPTY(8), //НДС не передаётся
    UNKNOWN(0),
    VAT2000(1), // НДС 20%,
    VAT1000(2), // НДС 10%,
    VAT2000_12000(3), //НДС расч. 20%,
    VAT1000_11000(4), //НДС расч. 10%,
    VAT0000(5), //НДС 0%,
    VATNA(6), //НДС не облагается
    ;
    //получении типа НДС платежа по значению
    companion object {
        /**
         * Unmatched bytes fall back to VATNA. Only an exact 0 yields UNKNOWN.
         */
        @JvmStatic
        fun fromInt(`value` : Byte) = PaymentTax.values().firstOrNull{ it.paymentTax == value} ?: PaymentTax.VATNA
    }
}
