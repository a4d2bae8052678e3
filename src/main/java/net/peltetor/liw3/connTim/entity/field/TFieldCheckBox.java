/*
 * Holds a checkbox state; a missing Checked element reads as false.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TFieldCheckBox {
    @Element(name = "Checked", required = false)
    public boolean checked;
}
