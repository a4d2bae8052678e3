/*
 * Combines the shared payment settings with a position list; each is null when its element is
 * missing.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root (name = "FieldCustomPay", strict = false)
public class TFieldCustomPay {

    @Element(name = "FieldPayBase", required = false)
    public TFieldPayBase FieldPayBase;

    @Element(name = "PosList", required = false)
    public TItemPositionList positionList;

}
