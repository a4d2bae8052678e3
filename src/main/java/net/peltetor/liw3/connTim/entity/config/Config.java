/*
 * Wraps an optional AConfig element; config stays null when that element is absent.
 */
package net.peltetor.liw3.connTim.entity.config;

import org.simpleframework.xml.Element;

@SuppressWarnings("unused")
public class Config {
    @Element(name = "AConfig", required = false)
    public AgentConfigTIM config;
}
