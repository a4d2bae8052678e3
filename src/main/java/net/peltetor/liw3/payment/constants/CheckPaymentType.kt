package net.peltetor.liw3.payment.constants

/**
 * Selects whether a payment is looked up by its external or internal id.
 */
enum class CheckPaymentType {
    EXT_ID, //внешний id оплаты
    TRAN_ID // внутренний id оплаты
    ;
}
