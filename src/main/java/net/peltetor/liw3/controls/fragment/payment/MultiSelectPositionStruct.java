/*
 * Maps one AMultiSelectItemPosition XML element onto a selectable item with name, value, check
 * state and count, plus flags for whether the check and count may be edited. Simple XML fills the
 * private fields directly from their annotations, so reading needs none of the accessors. strict =
 * false lets the source carry extra elements, which are skipped.
 */
package net.peltetor.liw3.controls.fragment.payment;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AMultiSelectItemPosition", strict = false)
public class MultiSelectPositionStruct {
    /**
     * Every element is optional; an absent one keeps the initializer value, so name and value read
     * as empty text rather than null, the item is unchecked and the count is 0.
     */
    @Element(name = "NameItem", required = false)
    private String _nameItem = "";
    @Element(name = "ValueItem", required = false)
    private String _valueItem = "";
    @Element(name = "Checked", required = false)
    private boolean _checked = false;
    @Element(name = "Count", required = false)
    private double _count = 0;
    /**
     * No initializer, so an absent Filtered stays null; neither Filtered nor Num has a setter.
     */
    @Element(name = "Filtered", required = false)
    private String _filtered;
    @Element(name = "EditCheckEnable", required = false)
    private boolean _editCheckEnable;
    @Element(name = "EditCountEnable", required = false)
    private boolean _editCountEnable;
    @Element(name = "Num", required = false)
    private int _num;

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

    public String get_filtered() {
        return _filtered;
    }

    public void set_checked(boolean value) {
        _checked = value;
    }

    public void set_count(double value) {
        _count = value;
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

    public int get_num() {
        return _num;
    }

    public void barcodeProcessing(boolean markBarCode) {
    }
}
