/*
 * Reads the common result part of a reply: a result code plus optional error and message texts;
 * isSuccess accepts "ok" in any letter case.
 */
package net.peltetor.liw3.connLiw.rest.dto;

import org.simpleframework.xml.Element;

public class ResDto {

    @Element(name = "res", required = false)
    public String res;

    @Element(name = "err", required = false)
    public TextDto error;

    @Element(name = "mes", required = false)
    public TextDto message;



    public boolean isSuccess(){
        return res != null && res.equalsIgnoreCase("ok");
    }

    /**
     * Delegates to the message text, and gives false when there is no mes element.
     */
    public boolean sessionWasClosed() {
        return message != null && message.sessionWasCloses();
    }
}
