/*
 * Holds a package-private OpenShift flag that reads as false when absent.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TFieldShift {

    @Element(name = "OpenShift", required = false)
    boolean OpenShift;
}
