/*
 * Control holding a single Long value, with data type LONG.
 */
package net.peltetor.liw3.controls;

public class LongControl extends BaseControl<Long, Void> {

    public LongControl() {
        super();
        setDataType(DataType.LONG);
    }
}
