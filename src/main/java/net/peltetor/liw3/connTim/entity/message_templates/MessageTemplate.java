/*
 * Holds one message template read from XML by Simple XML. Each of the five elements is optional,
 * so a missing Id, Type or Importance leaves its int field at 0 and a missing text field stays
 * null.
 */
package net.peltetor.liw3.connTim.entity.message_templates;

import org.simpleframework.xml.Element;

/** Шаблоны сообщений. */
public class MessageTemplate {

	@Element(name = "Vers", required = false)
	public String vers; // версия

	@Element(name = "Id", required = false)
	public int pattern_id; // код сообщения

	@Element(name = "Type", required = false)
	public int problem_type; // типы проблем

	@Element(name = "Importance", required = false)
	public int importance; // важность

	@Element(name = "Message", required = false)
	public String message; // текст шаблона

}
