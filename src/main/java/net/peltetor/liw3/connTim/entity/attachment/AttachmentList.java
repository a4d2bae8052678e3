/*
 * Holds attachments as inline Attachment entries directly under the enclosing element; the list
 * starts empty and is public for direct appends.
 */
package net.peltetor.liw3.connTim.entity.attachment;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

public class AttachmentList {
	@ElementListUnion({ @ElementList(entry = "Attachment", type = Attachment.class,  inline = true, required = false) })
	public List<Attachment> list = new ArrayList<>();
}
