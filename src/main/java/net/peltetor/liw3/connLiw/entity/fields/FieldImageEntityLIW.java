package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Root;

/**
 * Declares its own String _id, which hides the inherited long _id inside this class; the XML
 * element id maps to the inherited one.
 */
@Root(name = "AFieldImage", strict = false)
public class FieldImageEntityLIW extends FieldEntityLIW {
    private String _id;

}
