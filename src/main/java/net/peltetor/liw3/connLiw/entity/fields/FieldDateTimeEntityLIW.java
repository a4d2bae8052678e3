/*
 * Date-time field entry mapped from an AFieldDateTime element. It keeps its value as epoch
 * milliseconds but exchanges it in XML as UTC text through the getval/setval pair. The useDate and
 * useTime flags default to true and are only stored here.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import net.peltetor.liw3.connLiw.entity.convert.TimeLIW;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AFieldDateTime", strict = false)
public class FieldDateTimeEntityLIW extends FieldEntityLIW {
    /**
     * флаг использования даты
     */
    @Element(name = "useDate", required = false)
    private boolean _useDate = true;

    /**
     * флаг использования времени
     */
    @Element(name = "useTime", required = false)
    private boolean _useTime = true;

    private long _val = 0;

    public boolean is_useDate() {
        return _useDate;
    }

    public void set_useDate(boolean _useDate) {
        this._useDate = _useDate;
    }

    public boolean is_useTime() {
        return _useTime;
    }

    public void set_useTime(boolean _useTime) {
        this._useTime = _useTime;
    }

    public long get_val() {
        return _val;
    }

    public void set_val(long _val) {
        this._val = _val;
    }

    /**
     * Simple XML method mapping needs a getter and a setter annotated with the same name. Parsing
     * goes through TimeLIW.getTimeFromString, so unparsable text becomes 0.
     */
    @Element(name = "val", required = false)
    public void setval(String date) {
        _val = TimeLIW.getTimeFromString(date);
    }

    @Element(name = "val", required = false)
    public String getval() {
        return TimeLIW.getStringFromTime(_val);
    }
}
