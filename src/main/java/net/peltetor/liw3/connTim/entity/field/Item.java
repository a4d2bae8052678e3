/*
 * Holds the text content of one Item element.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "Item", strict = false)
public class Item {

    @Text(required = false)
    public String value;

    /**
     * Simple XML creates instances through this no-argument constructor.
     */
    public Item() {
    }

    public Item(String value) {
        this.value = value;
    }

}
