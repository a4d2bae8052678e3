/*
 * Holds ListItemPosition entries listed directly in the parent; the list starts empty.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class ListPosition {
    @ElementList(entry = "ListItemPosition", inline = true, type = TListItemPosition.class, required = false)
    public ArrayList<TListItemPosition> list = new ArrayList<>();
}
