package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * фото
 */
@Root(name = "AFieldPhoto", strict = false)
public class FieldPhotoEntityLIW extends FieldEntityLIW {
    //GUID сделанного фото
    @Element(name = "PhotoID", required = false)
    public String photoGUID;
}
