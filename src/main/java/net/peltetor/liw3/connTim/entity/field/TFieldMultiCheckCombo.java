/*
 * Uses the same FieldCombo root name as TFieldCombo, but reads ListItemPosition entries directly
 * rather than under a List element. The list stays null when none appear.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "FieldCombo", strict = false)
public class TFieldMultiCheckCombo {

    @ElementList(inline = true, entry = "ListItemPosition", type = TListItemPosition.class, required = false)
    public ArrayList<TListItemPosition> list;
}
