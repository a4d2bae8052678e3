/*
 * Wraps a sequence of message templates for Simple XML. The inline union reads repeated
 * MessageTemplate entries straight into list with no enclosing list element, and list starts empty
 * rather than null.
 */
package net.peltetor.liw3.connTim.entity.message_templates;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

public class MessageTemplateList {

	@ElementListUnion({
			@ElementList(entry="MessageTemplate",
					inline=true, type = MessageTemplate.class, required = false)
	})
	public List<MessageTemplate> list = new ArrayList<>();
}
