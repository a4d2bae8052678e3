/*
 * Reads a combo field's options from a nested List element that holds ListItemPosition entries.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "FieldCombo", strict = false)
public class TFieldCombo {

    @Element(name = "List", required = false)
    private ListPosition list = new ListPosition();

    /**
     * Returns the inner list itself, so changes made through the result change what this object
     * holds.
     */
    public ArrayList<TListItemPosition> getList() {
        return list.list;
    }
}
