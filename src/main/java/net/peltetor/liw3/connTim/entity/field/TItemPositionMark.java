package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false lets parsing skip unmapped XML elements instead of failing.
 */
@Root(name = "ItemPositionMark", strict=false)
public class TItemPositionMark {

	@Element(name = "BarCode", required = false) // код в 1С, если ItemPositionMark пришел из сервера
	public String BarCode;
	
	@Element(name = "Checked", required = false)//для индивидуальной позиции покупателя. Выбранное количество
	public boolean Checked;
	
	/**
	 * Unlike TItemPosition, the numeric fields here are primitive doubles, so a missing element
	 * reads as 0.0, never null.
	 */
	@Element(name = "Coeff", required = false)
	public double Coeff;

	@Element(name = "Comment", required = false)
	public String Comment;
	
	@Element(name = "CommentID", required = false) //идентификатор основания
	public int CommentID;

	@Element(name = "CostPosition", required = false)
	public double CostPosition;
	
	@Element(name = "Count", required = false) //не используем, так как мы сами передаем в mark_list список марок
	public double Count;
	
	/**
	 * The XML name is CountInit, not the field name, so renaming the field does not change what is
	 * read or written.
	 */
	@Element(name = "CountInit", required = false)
	public double CountPlan; //запланированное количество, которое надо либо подтвержить либо заменить. Заполняется со стороны TIM, редактируется со стороны 1С
	
	@Element(name = "EditCheckEnable", required = false)
	public boolean EditCheckEnable;

	@Element(name = "EditCountEnable", required = false)
	public boolean EditCountEnable;
	
	@Element(name = "Filtered", required = false) //серия, код и прочее. Определяет через разделитеь параметры марки
	public String Filtered;
	
	@Element(name = "Gtin", required = false) 
	public String Gtin;
	
	@Element(name = "GtinA", required = false)
	public String GtinA;
	
	@Element(name = "MaxCount", required = false)
	public double MaxCount;
	
	@Element(name = "Measurement", required = false)
	public String Measurement;
	
	@Element(name = "MinCount", required = false) //не используем в принципе
	public double MinCount;
	
	@Element(name = "NameItem", required = false)
	public String NameItem;
	
	@Element(name = "Num", required = false)
	public int Num;
	
	@Element(name = "Service", required = false) //это услуга или номенклатура
	public boolean Service;
	
	@Element(name = "Tax", required = false)
	public int Tax;
	
	@Element(name = "UseCount", required = false) //обрабатываем "разлив", когда марка содержит еще количество
	public boolean UseCount;
	
	@Element(name = "ValueItem", required = false)
	public String ValueItem;
	
	/**
	 * Stays null when ListAddedMarks is absent, so check before adding or reading marks.
	 */
	@Element(name = "ListAddedMarks", required = false) //список установленных или считанных марок товара
	public ListOfString mark_list;
	
	/**
	 * The XML name is Show, not the field name.
	 */
	@Element(name = "Show", required = false) //если false, то показываем для выбора, если true, то можем приступать к вводу серийника/артикула
	public boolean showList;
	
	/**
	 * Absent elements leave the field untouched, so a missing BarCodeType reads as 0.
	 */
	@Element(name = "BarCodeType", required = false) //определяет тип необходимого считывания. Если 0, то ищется вторая половина текущей информации в текущем штрихкоде. Если 1 - то текущий штрихкод является матричным и содержит необходимый тэг
	public int BarCodeType = 0;
}
