/*
 * Pairs a Tag string with a Val string; each is null when its element is missing.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TItemParams {
    @Element(name = "Tag", required = false)
    public String Tag;
    @Element(name = "Val", required = false)
    public String Val;
}
