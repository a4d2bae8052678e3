/*
 * Simple XML mapping of an AFieldMultiSelectColVisible element that reads only its optional
 * NameItem text.
 */
package net.peltetor.liw3.connLiw.entity.fields.pay;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="AFieldMultiSelectColVisible", strict=false)
public class MultiSelectColPermissions {

    @Element(name="NameItem", required = false)
    private String _nameItem;

}
