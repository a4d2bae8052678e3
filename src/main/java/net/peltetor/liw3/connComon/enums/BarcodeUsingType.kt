package net.peltetor.liw3.connComon.enums

enum class BarcodeUsingType(val code: Int) {
    bciNone(-1), //Не распознаный тип кода
    bciAny(0), //Любой тип кода
    bciHonestSign(1), //Код маркировки (ЧЗ-рус)
    bciGS1DataMatrix(2), //Код маркировки GS1 DataMatrix
    bciUniqueNumber(3), //Не повторяющийся контрол по серии/номеру
    bciNotUniqueByTemplate(4); //Не повторяющийся контрол по шаблону

    companion object {
        /**
         * Codes with no match map to bciNone (-1), not bciAny (0), so unmatched means
         * unrecognised.
         */
        fun fromInt(value: Int): BarcodeUsingType {
            for (type in values()) {
                if (type.code == value) return type
            }
            return bciNone
        }
    }
}
