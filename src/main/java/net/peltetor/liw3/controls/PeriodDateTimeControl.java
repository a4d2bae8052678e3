/*
 * Control holding a Period of Long values, with data type LONG.
 */
package net.peltetor.liw3.controls;

public class PeriodDateTimeControl extends BaseControl<Period<Long>, Void> {

    public PeriodDateTimeControl() {
        super();
        setDataType(DataType.LONG);
    }

}
