/*
 * Holds ListItemPosition entries listed directly in the parent; the list has no initializer, so it
 * stays null when no entries appear.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class TFieldGroupBox {

    @ElementList(inline = true, entry = "ListItemPosition", type = TListItemPosition.class, required = false)
    public ArrayList<TListItemPosition> list;
}
