/*
 * Control whose value is a Period of Long, with data type LONG.
 */
package net.peltetor.liw3.controls;

public class Long2Control extends BaseControl<Period<Long>, Void> {

    public Long2Control() {
        super();
        setDataType(DataType.LONG);
    }
}
