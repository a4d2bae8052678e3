/*
 * Reads a PayPositionList root whose TPayPosition entries sit inline as repeated PosList elements,
 * and skips unknown children.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "PayPositionList", strict=false)
public class TPayPositionList {

	@ElementList(entry = "PosList", inline = true, required = false, type = TPayPosition.class)
	List<TPayPosition> list;

}
