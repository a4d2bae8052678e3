/*
 * Holds the state of a form control as plain properties with accessors and no logic. It stores a
 * value of type T, a list and a selection of type L, a data type with a textual default, enable
 * and visibility settings, optional drawables, and helper and header text. Nothing here checks
 * these values or keeps them consistent with each other; callers and subclasses read and write
 * them directly.
 */
package net.peltetor.liw3.controls;

import android.graphics.drawable.Drawable;

public abstract class BaseControl<T, L> {
    protected DataType dataType;
    /**
     * Kept as text whatever T is; nothing here converts it into value.
     */
    protected String defaultValue;
    protected T value;
    protected L list;
    /**
     * Has the same type L as list; multiselect is only stored and does not limit what goes in
     * here.
     */
    protected L selected;
    protected boolean multiselect;
    /**
     * Controls start enabled, and so does the primary button; the int visibility fields start at
     * 0.
     */
    protected boolean enable = true;
    protected int visible;
    protected boolean primaryButtonEnable=true;
    protected int primaryButtonVisible;
    /**
     * All drawables start as null, meaning none is set.
     */
    protected Drawable primaryButtonDrawable = null;
    protected Drawable leadingIcon = null;
    protected Drawable trailingIcon = null;
    protected Drawable leftDrawable = null;
    protected int leftDrawableVisible;
    protected String helper = null;
    protected String header = null;

    public DataType getDataType ()
    {
        return dataType;
    }
    public void setDataType(DataType value)
    {
        dataType = value;
    }
    public String getDefaultValue()
    {
        return defaultValue;
    }
    public void setDefaultValue(String value)
    {
        defaultValue = value;
    }

    public T getValue () {
        return value;
    }

    public void setValue (T model_info) {
        value = model_info;
    }

    public L getList ()
    {
        return list;
    }

    public void setList (L list)
    {
        this.list = list;
    }

    public L getSelected ()
    {
        return selected;
    }

    public void setSelected (L list)
    {
        this.selected = list;
    }

    public boolean isMultiselect()
    {
        return multiselect;
    }
    public void setMultiselect(boolean value) { multiselect = value; }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean value) {
        enable = value;
    }

    /**
     * Despite the is prefix, this returns the int visibility, the same value as getVisible.
     */
    public int isVisible() {
        return visible;
    }

    public void setVisible(int value) {
        visible = value;
    }

    public int getVisible() {
        return visible;
    }

    public boolean isPrimaryButtonEnable() { return primaryButtonEnable; }

    public void setPrimaryButtonEnable(boolean value)
    {
        primaryButtonEnable = value;
    }

    public int getPrimaryButtonVisible() { return primaryButtonVisible; }

    public void setPrimaryButtonVisible(int value)
    {
        primaryButtonVisible = value;
    }

    public Drawable getLeadingIcon() { return leadingIcon; }

    public void setLeadingIcon(Drawable value)
    {
        leadingIcon = value;
    }

    public Drawable getTrailingIcon() { return trailingIcon; }

    public void setTrailingIcon(Drawable value)
    {
        trailingIcon = value;
    }

    public Drawable getLeftDrawable() { return leftDrawable; }

    public void setLeftDrawable(Drawable value) {
        leftDrawable = value;
    }

    public int getLeftDrawableVisible() { return leftDrawableVisible; }

    public void setLeftDrawableVisible(int value) {
        leftDrawableVisible = value;
    }

    public String getHelper() {
        return helper;
    }

    public void setHelper(String helper) {
        this.helper = helper;
    }

    public Drawable getPrimaryButtonDrawable() {
        return primaryButtonDrawable;
    }

    public void setPrimaryButtonDrawable(Drawable primaryButtonDrawable) {
        this.primaryButtonDrawable = primaryButtonDrawable;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }
}
