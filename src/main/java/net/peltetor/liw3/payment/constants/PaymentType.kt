package net.peltetor.liw3.payment.constants

enum class PaymentType(val inputType: Int) {
    UNKNOWN(0),
    HAND(1), //ввод с клавиатуры
    MAGNETIC_STRIPE(2), //прочитан магнитной полосы карты
    CHIP(3), //считан чип карты
    CONTACTLESS(4), //контактный бесконтактный способ
    LINKED(5),  //ранее зарегистрированный платеж
    EXTERNAL(7), //приняты внешним iBox пэрифириалом
    POSTPAID(9), //постоплата
    RECURRENT_PAYMENT(100), //рекуррентный платеж
    /**
     * fromInt matches by value, so declaration order matters only for duplicate codes.
     */
    PREPAID(8), //предоплата
    CASH(10), //наличные
    LINK(30),

    /**
     * These six share -1, so fromInt(-1) returns CARD, the first declared. The rest are reachable
     * only by name.
     */
    CARD(-1), //карта
    CREDIT(-1), //рнд.
    OUTER(-1),
    OUTER_CARD(-1),
    NFC(-1), //NFC
    SELECT_IN_IBOX(-1) //выбор в iBox
    ;
    //получение типа по значению
    companion object {
        @JvmStatic
        fun fromInt(inValue: Int): PaymentType { return PaymentType.values().firstOrNull{ it.inputType == inValue} ?: PaymentType.UNKNOWN }
        /**
         * Case-insensitive match on the enum name, e.g. "cash" gives CASH. An unmatched name gives
         * UNKNOWN.
         */
        @JvmStatic
        fun fromString(stValue: String): PaymentType { return PaymentType.values().firstOrNull{ it.name.lowercase() == stValue.lowercase()} ?: PaymentType.UNKNOWN }
    }
}
