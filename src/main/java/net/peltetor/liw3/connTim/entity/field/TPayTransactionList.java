/*
 * Holds TPayTransaction objects under the root name PayTransList, in a list created empty rather
 * than null.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.ArrayList;

import org.simpleframework.xml.Root;

@Root(name = "PayTransList", strict=false)
public class TPayTransactionList {

	ArrayList<TPayTransaction> list = new ArrayList<TPayTransaction>();
}
