package net.peltetor.liw3.payment.constants

//Направление оплаты
enum class PaymentDirection(val direction: Byte) {
    INCOMING_PAYMENT(1), //прием денег от клиента
    REFUND_INCOMING_PAYMENT(2), //отмена ранее принятых денег от клиента
    OUTGOING_PAYMENT(3), //выдача денег клиенту
    REFUND_OUTGOING_PAYMENT(4), //отмена ранее выданных денег клиенту
    /**
     * fromInt returns this for any byte that matches none of the listed directions, so a bad code
     * never throws.
     */
    UNKNOWN(-1);
    companion object {
        //получении направления
        @JvmStatic
        fun fromInt(`value` : Byte) = PaymentDirection.values().firstOrNull{ it.direction == value} ?: PaymentDirection.UNKNOWN
    }
}
