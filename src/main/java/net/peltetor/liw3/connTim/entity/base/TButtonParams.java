/*
 * Holds the settings of one button, read from a non-strict TButtonParams element, as three
 * switches for mail, message and SMS with their texts, plus an e-mail address and a phone. The
 * constructor sets all six strings to empty and all three switches to false, so elements missing
 * from the input leave no null strings.
 */
package net.peltetor.liw3.connTim.entity.base;

import org.simpleframework.xml.Root;

@Root(name = "TButtonParams", strict = false)
public class TButtonParams {
    @org.simpleframework.xml.Element(name = "Name", required = false)
    public String name;
    @org.simpleframework.xml.Element(name = "UseMail", required = false)
    public boolean useMail;
    @org.simpleframework.xml.Element(name = "MailText", required = false)
    public String mailText;
    @org.simpleframework.xml.Element(name = "Email", required = false)
    public String email;
    @org.simpleframework.xml.Element(name = "UseMessage", required = false)
    public boolean useMessage;
    @org.simpleframework.xml.Element(name = "MessageText", required = false)
    public String messageText;
    @org.simpleframework.xml.Element(name = "UseSMS", required = false)
    public boolean useSMS;
    /**
     * The field name starts in capitals, but the XML element name comes from the annotation, so
     * renaming the field would not change the XML.
     */
    @org.simpleframework.xml.Element(name = "SMSText", required = false)
    public String SMSText;
    @org.simpleframework.xml.Element(name = "Phone", required = false)
    public String phone;

    public TButtonParams(){
        super();
        this.name        = "";
        this.useMail     = false;
        this.mailText    = "";
        this.email       = "";
        this.useMessage  = false;
        this.messageText = "";
        this.useSMS      = false;
        this.SMSText     = "";
        this.phone       = "";
    }
}
