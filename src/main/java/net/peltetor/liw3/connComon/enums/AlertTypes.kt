/*
 * Maps integer alert codes to alert kinds; fromInt returns the first matching constant, or NONE
 * for any unknown code.
 */
package net.peltetor.liw3.connComon.enums

enum class AlertTypes(val code: Int) {
    NONE(0),
    TEXT(1),
    SOUND(2),
    VIBRO(3),
    ALL(4);

    companion object {

        fun fromInt(value: Int): AlertTypes {
            for (type in values()) {
                if (type.code == value) return type
            }
            return AlertTypes.NONE
        }
    }
}
