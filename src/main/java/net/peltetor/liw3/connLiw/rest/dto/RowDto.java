/*
 * Reads an MRow5 entry as a parameter (V1) and its value (V2); other columns are ignored.
 */
package net.peltetor.liw3.connLiw.rest.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "MRow5", strict = false)
public class RowDto {

    @Element(name = "V1", required = false)
    public String param;

    @Element(name = "V2", required = false)
    public String value;

}
