package net.peltetor.liw3.connTim.entity.config;

import org.simpleframework.xml.Element;

/**
 * An object that represents an agent config element item
 */
public class AgentConfigItem {
    /**
     * Level is boxed, so it stays null when the element is absent.
     */
    @Element(name = "Level",required = false)
    Integer level;
    @Element(name = "Val",required = false)
    public String value;
}
