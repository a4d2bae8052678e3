/*
 * Maps an XML Errors element to a list of ErrorStruct, reading each optional Error child inline,
 * with no wrapper element.
 */
package net.peltetor.liw3.connTim.rest;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

@Root(name = "Errors")
public class ErrorList {

    @ElementListUnion({
            @ElementList(entry = "Error", inline = true, required = false, type = ErrorStruct.class)
    })
    public List<ErrorStruct> errors;

    public ErrorList() {
    }
}
