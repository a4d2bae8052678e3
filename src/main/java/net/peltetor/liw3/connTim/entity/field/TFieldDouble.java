/*
 * Holds a decimal value that stays null when absent, Min and Max bounds that default to 0 and 50,
 * and a byte precision.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TFieldDouble {
    @Element(name = "Val", required = false)
    public Double value;
    @Element(name = "Min", required = false)
    public double minLen = 0;
    @Element(name = "Max", required = false)
    public double maxLen = 50;
    @Element(name = "Precision", required = false)
    public byte precision; 
}
