package net.peltetor.liw3.payment.constants

// Итог операции оплаты
enum class PaymentResultType {
    SUCCESS,
    ERROR
}
