/*
 * Holds messages that can be read by Gson from the messages key or by Simple XML as inline Message
 * elements.
 */
package net.peltetor.liw3.connTim.entity.message;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

public class MessageList {
	
	
	
	@SerializedName("messages")
	@ElementListUnion({
	    @ElementList(entry = "Message", inline = true, required = false, type = MessageStruct.class),
	})
	ArrayList<MessageStruct> messageList = new ArrayList<>();

    public MessageList() {
	}
    
    /**
     * Returns the stored list itself, so changes made by callers show up in this object.
     */
    public List<MessageStruct> getList() {
    	return messageList;
    }
	
}
