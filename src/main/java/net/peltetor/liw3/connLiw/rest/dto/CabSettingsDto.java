/*
 * Holds the settings read from a CabSettings XML element through Simple XML: plain and SSL
 * addresses for the cab, log and updater services, a help address, a map key and a name. Every
 * element is optional, so an absent one leaves its field null.
 */
package net.peltetor.liw3.connLiw.rest.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the parser skip elements that have no field here.
 */
@Root(name = "CabSettings", strict = false)
public class CabSettingsDto {

    @Element(name = "cab_url", required = false)
    public String cabUrl;

    @Element(name = "ssl_cab_url", required = false)
    public String ssl_cabUrl;

    @Element(name = "log_url", required = false)
    public String logUrl;

    @Element(name = "ssl_log_url", required = false)
    public String ssl_logUrl;

    @Element(name = "updater_url", required = false)
    public String updaterUrl;

    @Element(name = "ssl_updater_url", required = false)
    public String ssl_updaterUrl;

    @Element(name = "help_url", required = false)
    public String helpUrl;

    @Element(name = "antor_osm_key", required = false)
    public String osmMapKey;

    @Element(name = "company_name", required = false)
    public String companyName;
}
