package net.peltetor.liw3.connTim.entity.field;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

/**
 * Gathers Field elements listed directly in the parent into a list that starts empty, not null;
 * Gson uses the name Fields.
 */
public class FieldList {
    @ElementListUnion(@ElementList(inline = true, entry = "Field", type = FieldExtendedTM19.class, required = false))
    @SerializedName("Fields")
    public List<FieldExtendedTM19> fields = new ArrayList<>();
}
