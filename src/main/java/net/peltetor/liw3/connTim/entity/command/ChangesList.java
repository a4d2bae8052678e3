/*
 * Collects Change records that sit directly in the parent with no wrapping element. The list
 * starts empty rather than null, and Gson reads and writes it as changes.
 */
package net.peltetor.liw3.connTim.entity.command;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

public class ChangesList {
    @ElementListUnion(@ElementList(inline = true, entry = "Change", type = Change.class, required = false))
    @SerializedName("changes")
    public List<Change> changeList = new ArrayList<>();

    public List<Change> getChangeList() {
        return changeList;
    }
}
