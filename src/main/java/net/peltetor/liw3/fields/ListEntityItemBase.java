/*
 * XML-mapped list item whose four elements are all optional; a missing Count element leaves count
 * at its 0.0 initial value.
 */
package net.peltetor.liw3.fields;

import org.simpleframework.xml.Element;

public class ListEntityItemBase {
	@Element(name = "NameItem", required = false)
	public String name;

	@Element(name = "ValueItem", required = false)
	public String value;

	@Element(name = "Selected", required = false)
	public Boolean selected;

	@Element(name = "Count", required = false)
	public Double count = 0.0;
}
