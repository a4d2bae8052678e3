/*
 * Holds the optional AppString value of an application field.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TFieldApplication {
    @Element(name = "AppString", required = false)
    String AppString;
}
