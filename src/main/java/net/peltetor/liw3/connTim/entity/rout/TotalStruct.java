/*
 * Holds totals of messages, attachments and templates plus a change id, each from an optional XML
 * element. When Change_Id is absent, changes stays Long.MAX_VALUE rather than 0.
 */
package net.peltetor.liw3.connTim.entity.rout;

import org.simpleframework.xml.Element;

public class TotalStruct {
	@Element(name = "MessageCount", required = false)
	public int message = 0;
	
	@Element(name = "AttachmentCount", required = false)
	public int attachment = 0;
	
	@Element(name = "Change_Id", required = false)
	public long changes = Long.MAX_VALUE;
	
	@Element(name = "PatternCount", required = false)
	public int pattern = 0;
}
