/*
 * Wraps routes for Simple XML, which reads inline Route entries into routes. routes starts empty,
 * so a reply with no Route entries yields an empty list.
 */
package net.peltetor.liw3.connTim.entity.rout;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;

public class RouteList {
    @ElementListUnion({
            @ElementList(inline = true, entry = "Route", type = RouteStruct.class, required = false)
    })
    public ArrayList<RouteStruct> routes = new ArrayList<>();
}
