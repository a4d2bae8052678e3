/*
 * Integer field entry mapped from an AFieldInt element, holding a value with bounds that default
 * to 0 and 100 when min or max is absent. The setters store values as given, so nothing here keeps
 * the value inside the bounds.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AFieldInt", strict = false)
public class FieldIntEntityLIW extends FieldEntityLIW {
    /**
     * значение
     */
    @Element(name = "val", required = false)
    private int _val = 0;

    /**
     * минимальное значение
     */
    @Element(name = "min", required = false)
    private int _min = 0;

    /**
     * максимальное значение
     */
    @Element(name = "max", required = false)
    private int _max = 100;

    public int get_val() {
        return _val;
    }

    public void set_val(int _val) {
        this._val = _val;
    }

    public int get_min() {
        return _min;
    }

    public void set_min(int _min) {
        this._min = _min;
    }

    public int get_max() {
        return _max;
    }

    public void set_max(int _max) {
        this._max = _max;
    }
}
