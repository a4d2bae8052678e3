/*
 * Holds a login reply that Gson decodes from the serverparam and errors keys.
 */
package net.peltetor.liw3.connTim.entity.login;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.peltetor.liw3.connTim.rest.ErrorStruct;

public class LoginRespond {
	

	
	@SerializedName("serverparam")
	SessionServerParam serverParam;
	
	@SerializedName("errors")
	public List<ErrorStruct> errors;

	/**
	 * Creates and stores an empty SessionServerParam when the reply had none, so callers never get
	 * null and every later call returns the same instance.
	 */
	public SessionServerParam getServerParam() {
		if( serverParam == null )
			serverParam = new SessionServerParam();		
		return
		serverParam; 
	}

	public void setServerParam(SessionServerParam serverParam) {
		this.serverParam = serverParam;
	}

	
}
