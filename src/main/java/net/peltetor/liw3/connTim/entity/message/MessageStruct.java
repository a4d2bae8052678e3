/*
 * Carries one message with sender, location, time, type, importance, text, link and agent IDs,
 * mapped to short optional XML element names. The typed constructors turn the MessageType and
 * MessageLevel enums into ints through getMessageType and getMessageStatus before storing them.
 */
package net.peltetor.liw3.connTim.entity.message;

import java.util.UUID;

import net.peltetor.liw3.connTim.TIMEnum;

import org.simpleframework.xml.Element;

public class MessageStruct {
	
	@Element(name = "FromName", required = false)
	public String fromAgent;
	
	@Element(name = "Gid", required = false)
	public String guid;

	@Element(name = "LatY", required = false)
	public double latY;

	@Element(name = "LonX", required = false)
	public double lonX;
	
	@Element(name = "Geo", required = false)
	public double altZ;
	
	@Element(name = "Tim", required = false)
	public String time;
	
	@Element(name = "Type", required = false)
	private int type;
	
	@Element(name = "Stat", required = false)
	public int importanceLevel;
	
	@Element(name = "Txt", required = false)
	private String text;
	
	@Element(name = "LinkGid", required = false)
	public String guidLink;
	
	@Element(name = "LinkObjType", required = false)
	public int linkObjType;
	
	@Element(name = "PatternId", required = false)
	public int patternId;
	
	@Element(name = "ToAgentId", required = false)
	public int toAgentId;
	
	@Element(name = "FromAgentId", required = false)
	public int fromAgentId;  

	/**
	 * Simple XML keeps these values when a field's element is absent, so a message read without
	 * Txt has text "" rather than null.
	 */
	public MessageStruct() {
		
		this.type = 0;
		this.importanceLevel = 0;
		this.text = "";
		this.patternId = 0;
	}

	/**
	 * This constructor does not chain to the default one, so the fields it leaves unset keep the
	 * Java defaults: null for strings and 0 for numbers. A null type or ImportanceLevel argument
	 * throws NullPointerException at the enum call.
	 */
	public MessageStruct(TIMEnum.MessageType type, long created, TIMEnum.MessageLevel ImportanceLevel ,  String text, Double latitude, Double longitude, Double altitude, int taskId, int patternId, String fromName, int fromDevId, int fromAgentId, int userId ) {
		
		this.importanceLevel = ImportanceLevel.getMessageStatus();
		this.text = text;
		this.type = type.getMessageType();
		this.patternId = patternId;
		this.fromAgentId = fromAgentId;
		 
	}
	
	/**
	 * Runs the default constructor first and then overwrites its values, so passing null for text
	 * replaces the initial "" with null.
	 */
	public MessageStruct(long created, TIMEnum.MessageType type, TIMEnum.MessageLevel ImportanceLevel, String text, int patternId, Double latitude, Double longitude, Double altitude, TIMEnum.LinkTypes linkType, UUID linkGuid, String fromName, int fromDevId, int fromAgentId, int userId ) {
		
		this();
		
		this.type = type.getMessageType();
		this.importanceLevel = ImportanceLevel.getMessageStatus();
		this.text = text;
		this.patternId = patternId;
		this.fromAgentId = fromAgentId;
		 
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String gettext() {
		return text;
	}

	public void settext(String text) {
		this.text = text;
	}

	public int getpatternId() {
		return patternId;
	}
	
}
