/*
 * Describes one purchase by its Num and its inline Items entries; a missing Num reads as 0, and
 * missing items leave the list null.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Purchases", strict=false)
public class TPurchaseItem {
	
	@Element(name = "Num", required = false)
	public int Num;
	
	@ElementList(entry = "Items", inline = true, required = false)
    public List<TItemParams> itemParams;
}
