/*
 * Holds one TaskStatus element; an absent number element leaves zero, and an absent string element
 * leaves null.
 */
package net.peltetor.liw3.connTim.entity.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * object that represents a config task item
 */
@Root (name = "TaskStatus")
public class ConfigTaskStatusItem {
    @Element(name = "Id", required = false)
    public int id;
    @Element(name = "Vers", required = false)
    public String version;
    // The Comment element is bound to a field named type, so here the XML name and the Java name
    // differ.
    @Element(name = "Comment", required = false)
    public String type;
    @Element(name = "LastOper", required = false)
    public int lastOperId;
    @Element(name = "Color", required = false)
    public int color;
}
