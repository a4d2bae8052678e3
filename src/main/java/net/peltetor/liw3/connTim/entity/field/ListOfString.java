/*
 * Wraps Item elements listed directly in the parent and converts between them and plain strings.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;

public class ListOfString {
    @ElementList(inline = true, type = Item.class, required = false)
    public ArrayList<Item> items = new ArrayList<>();

    /**
     * Builds a new list on each call, so changing the result leaves items untouched.
     */
    public ArrayList<String> getItems() {
        ArrayList<String> itemsString = new ArrayList<>();
        for (Item item : items) {
            itemsString.add(item.value);
        }
        return itemsString;
    }

    /**
     * Clears items first, so the new strings replace the old ones instead of adding to them. A
     * null argument throws only after the list has been cleared.
     */
    public void setItems(ArrayList<String> items) {
        this.items.clear();
        for (String item : items) {
            this.items.add(new Item(item));
        }
    }

}
