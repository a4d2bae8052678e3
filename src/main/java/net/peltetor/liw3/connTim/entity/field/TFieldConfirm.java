/*
 * Holds the Str text of a confirmation field.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TFieldConfirm {
    @Element(name = "Str", required = false)
    public String value;
}
