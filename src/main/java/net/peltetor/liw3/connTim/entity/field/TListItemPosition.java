/*
 * Describes one selectable entry as the NameItem, ValueItem, Selected and Filtered child elements.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TListItemPosition {

	@Element(name = "NameItem", required = false)
	public String name;

	@Element(name = "ValueItem", required = false)
	public String value;

	@Element(name = "Selected", required = false) //Выбранное количество
	public Double count;

	@Element(name = "Filtered", required = false) //Серия, либо RadioButton
	public String filter;
	
	/**
	 * Simple XML needs this no-argument constructor to build instances when reading.
	 */
	public TListItemPosition() {
		
	}
	
	/**
	 * The primitive count is boxed, so this constructor never leaves count null.
	 */
	public TListItemPosition(String name, String value, double count, String filter) {
		this.name = name;
		this.value = value;
		this.count = count;
		this.filter = filter;
	}
}
