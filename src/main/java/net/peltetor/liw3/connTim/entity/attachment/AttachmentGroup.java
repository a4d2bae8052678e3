package net.peltetor.liw3.connTim.entity.attachment;

import org.simpleframework.xml.Element;

/** Группа вложенний  */
public class AttachmentGroup {

    /** Уникальный id */
    @Element(name = "Id", required = false)
    public String id;

    /** Имя */
    @Element(name = "Name", required = false)
    public String name;

}
