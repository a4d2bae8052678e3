/*
 * Holds attachment groups as inline AttachmentGroup XML entries with no wrapper element, keyed
 * AttachmentGroup in JSON; getList returns the live list, so edits by callers change this object.
 */
package net.peltetor.liw3.connTim.entity.attachment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

public class AttachmentGroupsList {

    /*Список групп вложений*/
    @SerializedName("AttachmentGroup")
    @ElementListUnion({@ElementList(entry="AttachmentGroup", type=AttachmentGroup.class, inline=true, required=false)})
    ArrayList<AttachmentGroup> attachmentGroups = new ArrayList<AttachmentGroup>();

    public List<AttachmentGroup> getList(){
        return attachmentGroups;
    }

}
