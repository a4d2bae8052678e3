/*
 * Maps an AFieldString element to a string value and its maximum length, both optional in the XML,
 * through plain accessors.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AFieldString", strict = false)
public class FieldStringEntityLIW extends FieldEntityLIW {

    //Максимальная длина
    @Element(name = "maxlen", required = false)
    public int _maxlen;

    //Текущее значение
    @Element(name = "val", required = false)
    public String _val;

    /**
     * Stays 0 when the XML omits maxlen.
     */
    public int get_maxlen() {
        return _maxlen;
    }

    public void set_maxlen(int _maxlen) {
        this._maxlen = _maxlen;
    }

    public String get_val() {
        return _val;
    }

    public void set_val(String _val) {
        this._val = _val;
    }
}
