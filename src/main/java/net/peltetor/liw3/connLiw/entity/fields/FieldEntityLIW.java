/*
 * Common base for the form field entries: an id, a position and size relative to the container, a
 * filter source id, a label and an int bitmask of ConstantsLIW.FieldFlagLIW bits. Subclasses add a
 * typed value and choose their own XML element name through their Root annotation. Each flag
 * getter and setter pair reads or changes one bit of _flag, through checkFlag and OR / AND-NOT
 * updates, and leaves the other bits as they were.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import net.peltetor.liw3.connLiw.constant.ConstantsLIW;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the XML reader skip elements this class does not declare. required = false
 * leaves any absent element at its Java default of 0 or null.
 */
@Root(name = "Work", strict = false)
public class FieldEntityLIW {
    /**
     * id поля
     */
    @Element(name = "id", required = false)
    public long _id;

    /**
     * расположение по floatPositionX (относительно контейнера)
     */
    @Element(name = "locationX", required = false)
    public int _locationX;

    /**
     * расположение по floatPositionY по отношению к контейнеру
     */
    @Element(name = "locationY", required = false)
    public int _locationY;

    /**
     * ширина поля
     */
    @Element(name = "locationWidth", required = false)
    public int _locationWidth;

    /**
     * высота поля
     */
    @Element(name = "locationHeight", required = false)
    public int _locationHeight;

    /**
     * идентфикатор /filterSources/id этого поля (оно должно зависеть от указанного поля)
     */
    @Element(name = "filterSourceId", required = false)
    public long _filterSourceId;

    /**
     * Наименование параметра
     */
    @Element(name = "label", required = false)
    public String _label;

    /**
     * Bitwise OR. Флаги: 1 - видимое, 2 - может быть изменено.
     */
    @Element(name = "flag", required = false)
    public int _flag;


    public boolean isVisible() {
        return checkFlag(ConstantsLIW.FieldFlagLIW.VISIBLE);
    }

    /**
     * Setting ORs the bit in and clearing ANDs with its complement. For example, _flag 3 with
     * setVisible(false) becomes 3 & ~1 = 2, and EDITABLE is kept.
     */
    public void setVisible(boolean  flag) {
        if (flag) {
            _flag |= ConstantsLIW.FieldFlagLIW.VISIBLE.code();
        } else {
            _flag &= ~ConstantsLIW.FieldFlagLIW.VISIBLE.code();
        }
    }

    public boolean isEditable() {
        return checkFlag(ConstantsLIW.FieldFlagLIW.EDITABLE);
    }

    public void setEditable(boolean  flag) {
        if (flag) {
            _flag |= ConstantsLIW.FieldFlagLIW.EDITABLE.code();
        } else {
            _flag &= ~ConstantsLIW.FieldFlagLIW.EDITABLE.code();
        }
    }

    public boolean isInfo() {
        return checkFlag(ConstantsLIW.FieldFlagLIW.INFO);
    }

    public void setInfo(boolean  flag) {
        if (flag) {
            _flag |= ConstantsLIW.FieldFlagLIW.INFO.code();
        } else {
            _flag &= ~ConstantsLIW.FieldFlagLIW.INFO.code();
        }
    }

    /**
     * Tests only the REQUIREDAGENT bit (4) and never consults REQUIREDOPER (8), so a flag of 8
     * alone reads as not required.
     */
    public boolean isRequired() {
        return checkFlag(ConstantsLIW.FieldFlagLIW.REQUIREDAGENT);
    }

    public void setRequired(boolean  flag) {
        if (flag) {
            _flag |= ConstantsLIW.FieldFlagLIW.REQUIREDAGENT.code();
        } else {
            _flag &= ~ConstantsLIW.FieldFlagLIW.REQUIREDAGENT.code();
        }
    }

    public boolean isBarCode() {
        return checkFlag(ConstantsLIW.FieldFlagLIW.BARCODE);
    }

    public void setBarCode(boolean  flag) {
        if (flag) {
            _flag |= ConstantsLIW.FieldFlagLIW.BARCODE.code();
        } else {
            _flag &= ~ConstantsLIW.FieldFlagLIW.BARCODE.code();
        }
    }


    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }


    public int get_locationX() {
        return _locationX;
    }

    public void set_locationX(int _locationX) {
        this._locationX = _locationX;
    }

    public int get_locationY() {
        return _locationY;
    }

    public void set_locationY(int _locationY) {
        this._locationY = _locationY;
    }

    public int get_locationWidth() {
        return _locationWidth;
    }

    public void set_locationWidth(int _locationWidth) {
        this._locationWidth = _locationWidth;
    }

    public int get_locationHeight() {
        return _locationHeight;
    }

    public void set_locationHeight(int _locationHeight) {
        this._locationHeight = _locationHeight;
    }

    public long get_filterSourceId() {
        return _filterSourceId;
    }

    public void set_filterSourceId(long _filterSourceId) {
        this._filterSourceId = _filterSourceId;
    }

    public String get_label() {
        return _label;
    }

    public void set_label(String _label) {
        this._label = _label;
    }

    public int get_flag() {
        return _flag;
    }

    /**
     * Replaces the whole mask at once, overwriting any bits the individual flag setters set.
     */
    public void set_flag(int _flag) {
        this._flag = _flag;
    }


    /**
     * True when the flag's bit ANDed with _flag is nonzero. With _flag 5, INFO (16) gives 0, so
     * false, and VISIBLE (1) gives 1, so true.
     */
    private boolean checkFlag(ConstantsLIW.FieldFlagLIW flag) {
        return (flag.getFieldFlag() & _flag) != 0;
    }
}
