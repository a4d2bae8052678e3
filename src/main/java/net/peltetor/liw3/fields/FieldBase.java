/*
 * Base for form fields attached to a task and a work. It holds identity (id, task, work id and
 * position), the field type, label and display flags, and gives default change tracking and
 * validation. Subclasses override commitValueChanges, rollbackValueChanges, isChanged, isValid and
 * isConfirmed to track their own value. Here commit and rollback do nothing, isChanged is false
 * and isValid is true. toSearchBase turns the field into a SearchEntity without a value, and
 * subclasses such as FieldComboBoxExtended extend it by setting value_string.
 */
package net.peltetor.liw3.fields;

import java.util.ArrayList;
import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.entity.FieldProperty;
import net.peltetor.liw3.connComon.enums.FieldTypes;
import net.peltetor.liw3.connComon.enums.SearchSourceTypes;
import net.peltetor.liw3.entity.ISearchEntity;
import net.peltetor.liw3.entity.SearchEntity;
import net.peltetor.liw3.room.entity.base.BaseEntity;

public class FieldBase extends BaseEntity implements ISearchEntity, IFieldConfirmChange  {

    protected long id;
    protected UUID task_guid;
    protected int work_id;
    protected int work_idx;
    /**
     * Set directly or from text through set_type; toSearchBase and toSearchBaseList both read it,
     * so it must be non-null before they are called.
     */
    protected FieldTypes type;
    protected String label;
    protected boolean required;
    private boolean  usebarcode;
    /**
     * visible and editable start false until a setter changes them.
     */
    private boolean visible;
    private boolean editable;
    protected int flag;
    protected boolean confirmed = false;
    public int correctBarCodeStart = 0;
    public int correctBarCodeEnd = 0;
    // true - если ячейка определяется по ШК и на ячейки не известен передавать на сервер.
    // false - если нужно определить ячейку по ШК и передать на сервер

    public boolean canMarkPositionByBarcode = true;

    // для каких источников использовать данное поле для фильтрации
    public  Integer filterSource = 0;

    // признак возможности поставить/изменить признак количества для ТМ
    public  boolean editTM = true;
    protected FieldProperty fieldProperty;


    /**
     * Sets only the task and work identity; id, type, label and the flags keep their defaults.
     */
    public FieldBase(UUID _task_guid, int _work_id, int _work_idx)
    {
        this.task_guid = _task_guid;
        this.work_id = _work_id;
        this.work_idx = _work_idx;

    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UUID getTask_guid() {
        return task_guid;
    }

    public void setTask_guid(UUID task_guid) {
        this.task_guid = task_guid;
    }

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id(int work_id) {
        this.work_id = work_id;
    }

    public int getWork_idx() {
        return work_idx;
    }

    public void setWork_idx(int work_idx) {
        this.work_idx = work_idx;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isBarCode() {
        return usebarcode;
    }

    public void setBarCode(boolean barCode) {
        this.usebarcode = barCode;
    }

    public FieldTypes getType() {
        return type;
    }

    public void setType(FieldTypes type) {
        this.type = type;
    }

    public void set_type(String _type) {
        this.type = FieldTypes.Companion.fromString(_type);
    }

    /**
     * Lazily stores "" in place of null, so toSearchBase never copies a null caption.
     */
    public String getLabel() {
        if (label == null) label = "";
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }


    public SearchEntity toSearchBase() {
        SearchEntity se = null;
        try {
            se = new SearchEntity();
            // The search source type comes from the field type's code, so a null type throws here
            // and the catch below returns a blank SearchEntity instead.
            se.setSearchSourceTypes(SearchSourceTypes.Companion.fromInt(getType().getCode()));
            se.setGuid_task(getTask_guid());
            se.setId_work(getWork_id());
            se.setId_field(getId());
            se.setField_caption(getLabel());
            // Value columns stay null here; subclasses that hold a value fill value_string after
            // calling this method.
            se.setValue_string(null);
            se.setString_list_json(null);
            se.setIdx(getWork_idx());
            return se;
        } catch (Exception e) {
            // On failure only the message is logged and a new SearchEntity with every field unset
            // is returned, so callers never get null.
            MLog.Companion.e("FieldBase.toSearchBase()", e.getMessage());
            se = new SearchEntity();
        }
        return se;
    }

    /**
     * Builds a one-element list with no try block, so a null type throws to the caller. Unlike
     * toSearchBase, it derives the source type from the enum ordinal and leaves idx, value_string
     * and string_list_json unset.
     */
    public ArrayList<SearchEntity> toSearchBaseList()
    {
        ArrayList<SearchEntity> entryList = new ArrayList<>();
        SearchEntity entry = new SearchEntity();
        entry.setSearchSourceTypes(SearchSourceTypes.Companion.fromInt(getType().ordinal()));
        entry.setGuid_task(getTask_guid());
        entry.setId_work(getWork_id());
        entry.setId_field(getId());
        entry.setField_caption(getLabel());
        entryList.add(entry);
        return entryList;
    }

    /**
     * No-op for fields without a stored value; subclasses snapshot their value here so
     * rollbackValueChanges and isChanged have a baseline.
     */
    public void commitValueChanges() {
        ;
    }

    public void rollbackValueChanges() {
        ;
    }

    public boolean isChanged() {
        return false;
    }

    /**
     * Returns the stored flag, which starts false; FieldCheck sets it before calling this, and the
     * other subclasses here return their own result.
     */
    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isValid() {
        return true;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public FieldProperty getFieldProperty() {
        return fieldProperty;
    }

    public void setFieldProperty(FieldProperty fieldProperty) {
        this.fieldProperty = fieldProperty;
    }
}
