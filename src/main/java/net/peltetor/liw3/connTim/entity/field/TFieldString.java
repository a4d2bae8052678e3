/*
 * Holds a string value with MinLen and MaxLen bounds that default to 0 and 50; nothing here checks
 * the value against them.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TFieldString {
    @Element(name = "Str", required = false)
    public String value;
    @Element(name = "MinLen", required = false)
    public int minLen = 0;
    @Element(name = "MaxLen", required = false)
    public int maxLen = 50;
}
