/*
 * Collects ItemPosition elements written inline, with no wrapper element; if none are present the
 * list stays null.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class TItemPositionList {

	@ElementList(entry = "ItemPosition", inline = true, required = false, type = TItemPosition.class)
	public List<TItemPosition> list;
}
