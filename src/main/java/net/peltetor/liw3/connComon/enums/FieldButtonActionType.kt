package net.peltetor.liw3.connComon.enums

enum class FieldButtonActionType {
    /**
     * Trailing comments show the date/time pattern each value uses.
     */
    DATE, //d.MM.y
    TIME, //HH:mm
    DATE_TIME, //d.MM.y HH:mm
    BAR_CODE_SCANNER,
    CAMERA,
    SELECT_ATTACH;
}
