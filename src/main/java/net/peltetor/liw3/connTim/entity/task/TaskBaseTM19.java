/*
 * Adds the Fields element, mapped by both Simple XML and Gson, on top of the field-less task.
 * fieldList starts as an empty FieldList, so it is non-null on a fresh object.
 */
package net.peltetor.liw3.connTim.entity.task;

import com.google.gson.annotations.SerializedName;

import net.peltetor.liw3.connTim.entity.field.FieldList;

import org.simpleframework.xml.Element;

public class TaskBaseTM19 extends TaskBaseTM19NoFields {

    @SerializedName("Fields")
    @Element(name = "Fields", required = false)
    public FieldList fieldList = new FieldList();
}
