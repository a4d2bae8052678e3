/*
 * Numeric field entry mapped from an AFieldDouble element, holding a value with bounds that
 * default to 0 and 100 when absent. Nothing here keeps the value between min and max. The
 * precision has no XML annotation, so it is never read from the element and stays 2 unless
 * set_precision is called.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AFieldDouble", strict = false)
public class FieldDoubleEntityLIW extends FieldEntityLIW {
    /**
     * значение
     */
    @Element(name = "val", required = false)
    private double _val = 0;

    /**
     * минимальное значение
     */
    @Element(name = "min", required = false)
    private double _min = 0;

    /**
     * максимальное значение
     */
    @Element(name = "max", required = false)
    private double _max = 100;

    /**
     * Значение точности вывода дроби
     */
    private int _precision = 2;


    public double get_val() {
        return _val;
    }

    public void set_val(double _val) {
        this._val = _val;
    }

    public double get_min() {
        return _min;
    }

    public void set_min(double _min) {
        this._min = _min;
    }

    public double get_max() {
        return _max;
    }

    public void set_max(double _max) {
        this._max = _max;
    }


    public int get_precision() {
        return _precision;
    }

    public void set_precision(int _precision) {
        this._precision = _precision;
    }
}
