/*
 * Maps one goods or service line to an ItemPosition XML element through Simple XML, with every
 * child element optional. A missing element leaves its field at the Java default, so the boxed
 * Double fields come back null while the boolean and int fields come back false or 0, and the two
 * kinds need different checks.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict set to false, child elements that match no field are skipped on read instead of
 * failing the parse.
 */
@Root(name = "ItemPosition", strict=false)
public class TItemPosition {

	//Номенклатура точнее номенклатура ИЛИ услуга

	@Element(name = "BarCode", required = false)
	public String BarCode;
	
	/**
	 * This is a primitive, so a missing Checked element and an explicit false read the same.
	 */
	@Element(name = "Checked", required = false)
	public boolean Checked;
	
	/**
	 * This is a boxed Double, so an absent Coeff reads as null, and unboxing it without a check
	 * throws NullPointerException.
	 */
	@Element(name = "Coeff", required = false)
	public Double Coeff;
	
	@Element(name = "Comment", required = false)
	public String Comment;
	
	@Element(name = "CommentID", required = false)
	public int CommentID;
	
	@Element(name = "CostPosition", required = false)
	public Double CostPosition;
	
	@Element(name = "Count", required = false)
	public Double Count;
	
	@Element(name = "EditCheckEnable", required = false)
	public boolean EditCheckEnable;

	@Element(name = "EditCountEnable", required = false)
	public boolean EditCountEnable;
	
	@Element(name = "Filtered", required = false)
	public String Filtered;
	
	@Element(name = "IsGoods", required = false) //это номенклауа или услуга
	public boolean IsGoods;
	
	@Element(name = "MaxCount", required = false)
	public Double MaxCount;
	
	@Element(name = "Measurement", required = false)
	public String Measurement;
	
	@Element(name = "MinCount", required = false)
	public Double MinCount;
	
	@Element(name = "NameItem", required = false)
	public String NameItem;
	
	@Element(name = "Num", required = false)
	public int Num;
	
	@Element(name = "PrintEnable", required = false)
	public boolean PrintEnable; //признак возможности печати накладной
	
	@Element(name = "ShowIntf", required = false)
	public boolean ShowIntf;
	
	@Element(name = "ShowList", required = false)//для индивидуальной позиции покупателя. Разрешить делить выбранное количество по различным скидкам, календарям или ценам
	public boolean ShowList; //признак необходимости вывода отдельным блоком SelectList 
	
	@Element(name = "Tax", required = false) //признак налогообложения
	public int Tax;
	
	@Element(name = "ValueItem", required = false)
	public String ValueItem;
}
