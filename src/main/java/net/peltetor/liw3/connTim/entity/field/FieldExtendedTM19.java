/*
 * Wraps one Field element. Each field-kind child element it may contain maps to its own optional
 * member. Parsing fills only the members whose elements appear, so a reader tells which kind of
 * field it has by finding the non-null member. fieldBase carries the shared properties. Nothing
 * here enforces exactly one kind, so several members or none may be set at once.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An object representing a field with all possible field types
 */
@Root (name = "Field", strict = false)

public class FieldExtendedTM19 {
    @Element (name = "FieldLabel", required = false)
    public TFieldLabel fieldLabel;
    // FieldBaseTIM declares its own root name, Field, but as a child element here it is matched
    // only by the name FieldBase.
    @Element (name = "FieldBase", required = false)
    public FieldBaseTIM fieldBase;
    @Element (name = "FieldString", required = false)
    public TFieldString fieldString;
    @Element (name = "FieldInt", required = false)
    public TFieldInt fieldInt;
    @Element (name = "FieldCheckBox", required = false)
    public TFieldCheckBox fieldCheckBox;
    @Element (name = "FieldDateTime", required = false)
    public TFieldDateTime fieldDateTime;
    @Element (name = "FieldDouble", required = false)
    public TFieldDouble fieldDouble;
    @Element (name = "FieldCombo", required = false)
    public TFieldCombo fieldCombo;
    @Element (name = "FieldSumPay", required = false)
    public TFieldSumPay fieldSumPay;
    @Element (name = "FieldCustomPay", required = false)
    public TFieldCustomPay fieldCustomPay;
    @Element(name = "FieldShift", required = false)
    public TFieldShift fieldShift;
    @Element(name = "FieldApplication", required = false)
    public TFieldApplication fieldApplication;
    @Element(name = "FieldImage", required = false)
    public TFieldImage fieldImage;
    @Element (name = "FieldMarkPay", required = false)
    public TFieldMarkPay fieldMarkPay;
    // The XML element FieldAlterMarkPay maps to the class TFieldMarkAlterPay; the word order
    // differs between the two names.
    @Element (name = "FieldAlterMarkPay", required = false)
    public TFieldMarkAlterPay fieldMarkAlterPay;
    @Element (name = "FieldConfirm", required = false)
    public TFieldConfirm fieldConfirm;
    @Element (name = "FieldGroupBox", required = false)
    public TFieldGroupBox fieldGroupBox;
    @Element(name = "FieldCheckList", required = false)
    public TFieldCheckList fieldCheckList;

}
