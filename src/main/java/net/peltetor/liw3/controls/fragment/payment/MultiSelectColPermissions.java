/*
 * XML-mapped holder of one optional NameItem string; unknown elements in the source are skipped
 * when reading.
 */
package net.peltetor.liw3.controls.fragment.payment;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "AFieldMultiSelectColVisible", strict = false)
public class MultiSelectColPermissions {

    @Element(name = "NameItem", required = false)
    private String _nameItem;

}
