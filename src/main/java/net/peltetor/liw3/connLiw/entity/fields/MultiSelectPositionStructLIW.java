/*
 * Holds one entry of a multi-select list. Simple XML maps it to the element
 * "AMultiSelectItemPosition", with every element optional and unknown elements ignored. Only the
 * name, value, mark and count fields have initializers. When their elements are absent, _filtered
 * stays null, the two edit flags stay false and _num stays 0, unlike the payment item class, where
 * the flags start true and the number starts at -1.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AMultiSelectItemPosition", strict = false)
public class MultiSelectPositionStructLIW {
    @Element(name = "NameItem", required = false)
    private String _nameItem = "";
    @Element(name = "ValueItem", required = false)
    private String _valueItem = "";
    @Element(name = "Checked", required = false)
    private boolean _checked = false;
    @Element(name = "Count", required = false)
    private double _count = 0.00d;
    /**
     * Has no initializer, so it is null after construction and whenever Filtered is absent.
     * Callers that read it must handle null.
     */
    @Element(name = "Filtered", required = false)  private String _filtered; // для фильтарации
    @Element(name = "EditCheckEnable", required = false)  private boolean _editCheckEnable;
    @Element(name = "EditCountEnable", required = false)  private boolean _editCountEnable;
    /**
     * Starts at 0 here, while ItemPositionStructLIW starts its number at -1.
     */
    @Element(name = "Num", required = false)  private int _num;

    /**
     * Simple XML creates instances through this no-argument constructor and then fills the fields
     * from the elements present.
     */
    public MultiSelectPositionStructLIW() {
    }

    public String get_filtered() {
        return _filtered;
    }


    public String get_nameItem() {
        return _nameItem;
    }

    public String get_valueItem() {
        return _valueItem;
    }

    public boolean is_checked() {
        return _checked;
    }

    public double get_count() {
        return _count;
    }

    public int get_num() {
        return _num;
    }

    public void set_filtered(String _filtered) {
        this._filtered = _filtered;
    }

    public void barcodeProcessing(boolean markBarCode) {
    }

    public void set_checked(boolean _checked) {
        this._checked = _checked;
    }

    public void set_count(double _count) {
        this._count = _count;
    }

    public void set_nameItem(String _nameItem) {
        this._nameItem = _nameItem;
    }

    public void set_valueItem(String _valueItem) {
        this._valueItem = _valueItem;
    }

    public boolean is_editCheckEnable() {
        return _editCheckEnable;
    }

    public boolean is_editCountEnable() {
        return _editCountEnable;
    }

    public void set_editCheckEnable(boolean _editCheckEnable) {
        this._editCheckEnable = _editCheckEnable;
    }

    public void set_editCountEnable(boolean _editCountEnable) {
        this._editCountEnable = _editCountEnable;
    }
}
