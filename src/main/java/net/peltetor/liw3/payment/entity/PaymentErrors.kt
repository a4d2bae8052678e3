package net.peltetor.liw3.payment.entity

/**
 * Plain Int codes. Errors raised here are negative (-9..-1) and 0 means no error. Positive codes
 * describe bad payment data or the outcome of an external operation. IBOX_PAYMENT_CANCELLATION is
 * also 0, so the meaning of a 0 depends on where it came from.
 */
interface PaymentErrors {
    /**
     * Held in an interface companion so codes read as PaymentErrors.X. Const values are inlined
     * into callers, so renumbering needs every user recompiled.
     */
    companion object {
        /**
         * Нет ошибок
         */
        const val NO_ERRORS : Int = 0

        /**
         * Возникла ошибка при обработке оплаты
         */
         const val RESPONSE_ERROR : Int = -9

        /**
         * Неуспешное завершение оплаты
         */
         const val RESPONSE_UNSUCCESSFUL : Int = -8

        /**
         * Ошибка при получении внешней оплаты
         */
         const val NO_BODY_RESPONSE : Int = -7

        /**
         * Строка не в кодировке UTF-8
         */
         const val STRING_IS_NOT_UTF8 : Int = -6

        /**
         * Значения дополнительных данных (Intent Extras) не передано
         */
         const val EXTRAS_IS_MISSING : Int = -5

        /**
         * Класс данных оплаты не поддерживается
         */
         const val PAYMENT_DATA_CLASS_UNKNOWN : Int = -3
         /**
          * Referenced by APaymentData when a required key is absent. It fills -4, between
          * EXTRAS_IS_MISSING and PAYMENT_DATA_CLASS_UNKNOWN.
          */
         const val PAYMENT_DATA_KEY_IS_MISSING : Int = -4

        /**
         * Невозможно создать ViewModel оплати
         */
         const val UNABLE_VIEWMODEL_CONSTRUCT : Int = -2

        /**
         * Неизвестная ошибка
         */
         const val UNKNOWN_ERROR : Int = -1

        /**
         * Внешняя операция. Операция отклонена.
         * Нажата "Отменить" (случаи: кассир отменил операцию, кассир ошибся выбирая режим РНД или наоборот).
         */
         const val IBOX_PAYMENT_CANCELLATION : Int = 0

        /**
         * Не задана сумма платежа или сумма платежа должна быть положительной.
         */
         const val IBOX_PAYMENT_DATA_ERROR : Int = IBOX_PAYMENT_CANCELLATION + 21300

        /**
         * В пакете неверно указан тег.
         */
         const val FOUND_UNKNOWN_TAG : Int = 21

        /**
         * Не правильно указаны поля платежа.
         */
         const val FOUND_UNKNOWN_POSITION : Int = 22

        /**
         * Сумма платежа превышает суммарную стоимость покупок (account < payments).
         */
         const val RECEIPT_AMOUNT_GREATER_AMOUNT_POSITIONS : Int = 23

        /**
         * Сумма предоплаты превышает суммарную стоимость покупок (accountPrepayment < purchases).
         */
         const val PREPAYMENT_AMOUNT_GREATER_AMOUNT_POSITIONS : Int = 24

        /**
         * В пакете - покупки отсутствует обяхательное поле.
         */
         const val TAG_NOT_FOUND : Int = 25

        /**
         * Отсутствует обязательный тэг.
         */
         const val MISSING_MANDATORY_TAG : Int = 26

        /**
         * Тип платежа не определен
         */
         const val UNKNOWN_PAYMENT_DIRECTION : Int = 20

        /**
         * Не реализовано в данной версии метода
         */
         const val NOT_IMPLEMENTED : Int = 10
    }
}
