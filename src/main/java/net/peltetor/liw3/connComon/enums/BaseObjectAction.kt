/*
 * Maps integer codes 0 to 3 to object actions through a linear search in fromInt.
 */
package net.peltetor.liw3.connComon.enums

enum class BaseObjectAction(val code: Int) {
    NONE(0),
    NEW(1),
    CHANGE(2),
    DELETE(3);

    companion object {
        fun fromInt(value: Int): BaseObjectAction {
            for (operation in BaseObjectAction.values()) {
                if (operation.code == value) {
                    return operation
                }

            }
            // Codes that match no constant, such as 7 or -1, fall back to NONE instead of failing.
            return NONE
        }
    }
}
