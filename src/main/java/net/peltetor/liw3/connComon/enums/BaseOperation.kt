/*
 * Converts integer operation codes 0 to 3 into BaseOperation constants, with fromInt turning any
 * other value into NONE.
 */
package net.peltetor.liw3.connComon.enums

enum class BaseOperation (val code: Int) {
    NONE(0),
    NEW(1),
    CHANGE(2),
    DELETE(3);

    companion object {
        fun fromInt(value: Int): BaseOperation {
            for (operation in BaseOperation.values()) {
                if (operation.code == value) {
                    return operation
                }

            }
            return NONE
        }
    }
}
