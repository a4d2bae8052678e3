/*
 * Collects ItemPositionMark elements written inline, with no wrapper element; if none are present
 * the list stays null.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class TItemPositionMarkList {

	@ElementList(entry = "ItemPositionMark", inline = true, required = false, type = TItemPositionMark.class)
	public List<TItemPositionMark> list;
}
