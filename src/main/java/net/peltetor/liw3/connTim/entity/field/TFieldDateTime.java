/*
 * Keeps the date-time value as an unparsed string, with flags saying whether the time and date
 * parts apply; absent flags read as false.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

@SuppressWarnings({"unused", "CanBeFinal"})
public class TFieldDateTime {
    @Element(name = "Val", required = false)
    public String value;
    @Element(name = "UseTime", required = false)
    public boolean useTime;
    @Element(name = "UseDate", required = false)
    public boolean useDate;
}
