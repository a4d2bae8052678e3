/*
 * Adds an optional XML element Filtered to the base item; the full constructor sets all five
 * fields, and the empty one leaves them to Simple XML.
 */
package net.peltetor.liw3.fields;

import org.simpleframework.xml.Element;

public class ListEntityItem extends ListEntityItemBase {

	@Element(name = "Filtered", required = false)
	public String filter;

	public ListEntityItem() {}

	public ListEntityItem(String name, String value, Boolean selected, Double count, String filter) {
		this.name = name;
		this.value = value;
		this.selected = selected;
		this.count = count;
		this.filter = filter;
	}

}
