package net.peltetor.liw3.payment.constants

// Статус оплаты
enum class PaymentStatus(val statusCode: Byte) {
    PENDING(0), //платеж зарегистрирован
    START(1), //платеж отправлен в kitn/iBox
    COMPLETE(2), // платеж обработан и завершен без ошибок
    ERROR(3),//платеж обработан и завершен с ошибками
    NOT_FOUND(4); //платеж не был зарегистрирован в БД
    /**
     * An unmatched byte maps to ERROR, not NOT_FOUND, so an unknown code reads as a failed
     * payment.
     */
    companion object {
        //получение статуса
        fun fromInt(`value` : Byte) = PaymentStatus.values().firstOrNull{ it.statusCode == value} ?: PaymentStatus.ERROR
    }
}
