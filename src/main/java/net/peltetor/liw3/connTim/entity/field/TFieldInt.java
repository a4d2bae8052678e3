/*
 * Holds an integer value that is null when absent, with Min and Max bounds that default to 0 and
 * 50.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TFieldInt {
    @Element(name = "Int", required = false)
    public Integer value;
    @Element(name = "Min", required = false)
    public int minLen = 0;
    @Element(name = "Max", required = false)
    public int maxLen = 50;
}
