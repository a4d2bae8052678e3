/*
 * Holds the properties shared by task fields: caption, editing and visibility flags, a type code
 * and barcode settings. Fields with initializers keep those values when their element is missing,
 * while the rest fall back to false, zero or null.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.UUID;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Object that represents the field of the task
 */
@Root(name = "Field", strict = false)
public class FieldBaseTIM {
    /**
     * The Sign element fills caption.
     */
    @Element(name = "Sign", required = false)
    public String caption;
    @Element(name = "Editable", required = false)
    public boolean Editable;
    @Element(name = "Visible", required = false)
    public boolean Visible;
    @Element(name = "Required", required = false) //filling is mandatory
    public boolean Required;
    @Element(name = "OperRequired", required = false)
    public boolean OperRequired;
    @Element(name = "Info", required = false)
    public boolean Info;
    @Element(name = "FieldType", required = false)
    public int Type;
    @Element(name = "ParamFlag", required = false)
    public int ParamFlag;
    @Element(name = "CorrectBarCodeStart", required = false)
    public int CorrectBarCodeStart = 0;
    @Element(name = "CorrectBarCodeEnd", required = false)
    public int CorrectBarCodeEnd = 0;
    /**
     * Defaults to true, so marking stays allowed unless MarkBarCode explicitly arrives as false.
     */
    @Element(name = "MarkBarCode", required = false)
    public boolean canMarkPositionByBarcode = true;
    @Element(name = "FilterSource", required = false)
    public Integer FilterSource = 0;
    @Element(name = "ConfirmRequired", required = false)
    public boolean confirmed = false;
    @Element(name = "EditTM", required = false)
    public boolean editTM = true;
    /**
     * When no Guid element arrives, the value comes from new UUID(0, 0) rather than a random UUID,
     * so every such field shares one identifier.
     */
    @Element(name = "Guid", required = false)
    public String guid = new UUID(0, 0).toString();
}
