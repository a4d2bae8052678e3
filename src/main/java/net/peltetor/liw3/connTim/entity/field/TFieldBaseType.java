/*
 * Lists the field kinds, each with its integer code, and converts a code back to its constant.
 */
package net.peltetor.liw3.connTim.entity.field;

public enum TFieldBaseType {
    fbtUnknown(0), fbtString(1), fbtInt(2), fbtDouble(3), fbtDateTime(4), fbtList(5), fbtLabel(6), fbtGroupBox(7), fbtCheckBox(8), fbtImage(9), fbtConfirm(10),
    fbtCheckList(11), fbtSumPay(12), fbtCustomPay(13), fbtShift(14),
    fbtAppStart(15), fbtMarkPay(16), fbtMarkAlterPay(17),
    fbtUrlList(18);

    private final int _type;

    TFieldBaseType(int type) {
        _type = type;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code matches; a code
     * with no match, such as 99, gives fbtUnknown, never null.
     */
    public static TFieldBaseType fromInt(int type) {
        for (TFieldBaseType fieldType : TFieldBaseType.values()) {
            if (fieldType._type == type) {
                return fieldType;
            }
        }
        return TFieldBaseType.fbtUnknown;
    }

    public int code() {
        return _type;
    }
}
