/*
 * Boolean field entry mapped from an AFieldCheck element; val is false when the element is absent,
 * and is_val and get_val return the same value.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AFieldCheck", strict = false)
public class FieldCheckEntityLIW extends FieldEntityLIW {
    /**
     * Поле значения элемента
     */
    @Element(name = "val", required = false)
    private boolean _val;

    public boolean is_val() {
        return _val;
    }

    public void set_val(boolean _val) {
        this._val = _val;
    }

    public boolean get_val() {
        return _val;
    }
}
