/*
 * Holds one change record read from an XML Change element; every child element is optional, so a
 * missing one leaves its number at zero or its string null.
 */
package net.peltetor.liw3.connTim.entity.command;

import org.simpleframework.xml.Element;

/**
 * Object that represents change obj
 */
public class Change {
    @Element(name = "Change_Id", required = false)
    public long Change_Id;
    @Element(name = "Agent_Id", required = false)
    public int Agent_Id;
    @Element(name = "Com", required = false)
    public int Com;
    @Element(name = "Obj_Id", required = false)
    public String Obj_Id;
    @Element(name = "Route_Id", required = false)
    public String Route_Id;
    @Element(name = "Create_Time", required = false)
    public String Create_Time;
}
