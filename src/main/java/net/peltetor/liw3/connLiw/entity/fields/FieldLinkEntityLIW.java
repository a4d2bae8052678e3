/*
 * Text field entry mapped from an AFieldLink element, with a value and a maximum length. When the
 * elements are absent, the length stays 0 and the value null, and the setters do not check the
 * length limit.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AFieldLink", strict = false)
public class FieldLinkEntityLIW extends FieldEntityLIW {
    /**
     * Поле максимальная длина строки
     */
    @Element(name = "maxlen", required = false)
    private int _maxLen;

    /**
     * Поле значения
     */
    @Element(name = "val", required = false)
    private String _val;


    public int get_maxLen() {
        return _maxLen;
    }

    public void set_maxLen(int _maxLen) {
        this._maxLen = _maxLen;
    }

    public String get_val() {
        return _val;
    }

    public void set_val(String _value) {
        this._val = _value;
    }
}
