/*
 * Holds a sum and its default value, both null when absent, plus a byte precision and optional
 * shared payment settings.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TFieldSumPay {

    @Element(name = "Val", required = false)
    public Double value;
    @Element(name = "DefVal", required = false)
    public Double valueDefault;
    @Element(name = "Precision", required = false)
    public byte precision;
    @Element(name = "FieldPayBase", required = false)
    public TFieldPayBase FieldPayBase;
}
