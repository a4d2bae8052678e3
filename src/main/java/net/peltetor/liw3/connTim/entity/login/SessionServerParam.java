/*
 * Gson fills these fields from the session_id, max_attach_size, agent_id and agent_name keys. Each
 * field is reached only through its getter and setter.
 */
package net.peltetor.liw3.connTim.entity.login;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/** Параметры сессии, полученные от сервера при авторизации.
 */

public class SessionServerParam {	
			
	@SerializedName("session_id")
	private UUID session_guid;	
    
	/**
	 * If the key is missing, this and agent_id stay 0 and agent_name stays null.
	 */
	@SerializedName("max_attach_size")
	private long max_attach_size;
	
	@SerializedName("agent_id")
	private int agent_id;

    @SerializedName("agent_name")
    private String agent_name;
    
	public SessionServerParam() 
	{
	}
	
	
	/**
	 * Returns an empty string instead of null when no session ID is set; otherwise it returns the
	 * UUID's canonical string, such as 8-4-4-4-12 hex groups.
	 */
	public String getSession_guid() {
		if(session_guid == null )
			return "";
		return session_guid.toString();
	}

	/**
	 * A null argument is ignored, so this setter can replace a session ID but never clear it.
	 */
	public void setSession_guid(UUID session_guid) {
		if(session_guid != null )
			this.session_guid = session_guid;
	}


	public long getMax_attach_size() {
		return max_attach_size;
	}


	public void setMax_attach_size(long max_attach_size) {
		this.max_attach_size = max_attach_size;
	}


	public int getAgent_id() {
		return agent_id;
	}


	public void setAgent_id(int agent_id) {
		this.agent_id = agent_id;
	}


	public String getAgent_name() {
		return agent_name;
	}


	public void setAgent_name(String agent_name) {
		this.agent_name = agent_name;
	}

}
