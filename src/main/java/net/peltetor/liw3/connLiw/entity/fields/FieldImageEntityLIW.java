package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Declares its own String _id, which hides the inherited long _id inside this class.
 */
@Root(name = "AFieldImage", strict = false)
public class FieldImageEntityLIW extends FieldEntityLIW {
    @Element(name = "id", required = false)
    private String _id;

}
