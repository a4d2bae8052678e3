/*
 * Describes an image field by maximum size, current size and file name; a missing size reads as
 * zero.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TFieldImage {

    @Element(name = "MaxSize", required = false)
    public int maxSize;
    @Element(name = "Size", required = false)
    public int size;
    @Element(name = "FileName", required = false)
    public String fileName;
}
