/*
 * Maps one payment line to optional XML child elements: barcode, coefficient, cost, count, goods
 * flag, name, transaction reference and value. The fields are package-private, so code outside
 * this package cannot reach them directly.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TPayPosition {

	@Element(name = "BarCode", required = false)
	String BarCode;
	
	@Element(name = "Coeff", required = false)
	Double Coeff;
	
	@Element(name = "CostPosition", required = false)
	Double CostPosition;
	
	@Element(name = "Count", required = false)
	Double Count;
	
	/**
	 * A missing IsGoods element reads as false.
	 */
	@Element(name = "IsGoods", required = false)
	boolean IsGoods;
	
	@Element(name = "NameItem", required = false)
	String NameItem;
	
	@Element(name = "Transaction", required = false)
	String Transaction;
	
	@Element(name = "ValueItem", required = false)
	String ValueItem;
}
