/*
 * Text field entry mapped from an AFieldConfirm element, holding a value, a maximum length and a
 * confirmation mode. Absent elements keep the initializers: maxlen 50, confirmed false and an
 * empty value. The setters store values as given and never check the value's length against
 * maxlen.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AFieldConfirm", strict = false)
public class FieldConfirmEntityLIW extends FieldEntityLIW {
    /**
     * Поле максимальная длина строки
     */
    @Element(name = "maxlen", required = false)
    public int _maxlen = 50;

    /**
     * Поле режим с подтверждением
     */
    @Element(name = "confirmed", required = false)
    public boolean _confirmed = false;

    /**
     * Поле значение
     */
    @Element(name = "val", required = false)
    public String _val = "";

    public int get_maxlen() {
        return _maxlen;
    }

    public void set_maxlen(int _maxlen) {
        this._maxlen = _maxlen;
    }

    public boolean is_confirmed() {
        return _confirmed;
    }

    public void set_confirmed(boolean _confirmed) {
        this._confirmed = _confirmed;
    }

    public String get_val() {
        return _val;
    }

    public void set_val(String _val) {
        this._val = _val;
    }
}
