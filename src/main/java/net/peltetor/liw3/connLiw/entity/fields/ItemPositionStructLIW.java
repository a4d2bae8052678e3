/*
 * Holds one item line of a payment. The Simple XML framework maps it to the element
 * "APayItemPosition". Every element is optional and unknown elements are ignored, so any element
 * missing from the XML leaves that field at the initializer written below. Callers read and change
 * the fields through plain accessors. The only logic is in two methods: barcodeProcessing adds or
 * removes one unit per scan, within the two edit permissions, and get_sumCost multiplies the
 * current count by the unit cost. All state lives in the fields of each instance.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import java.math.BigDecimal;

import net.peltetor.liw3.payment.constants.PaymentTax;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "APayItemPosition", strict = false)
public class ItemPositionStructLIW {
    @Element(name = "NameItem", required = false)

    private String _nameItem = "";
    @Element(name = "ValueItem", required = false)
    private String _valueItem = "";
    @Element(name = "Checked", required = false)
    private boolean _checked = false;
    @Element(name = "Count", required = false)
    private double _count = 0.00d;
    @Element(name = "CostPosition", required = false)
    private double _costPosition = 0.00d;
    @Element(name = "Filtered", required = false)
    private String _filtered = ""; // для фильтарации
    @Element(name = "Tax", required = false)
    private byte _tax = 1;
    @Element(name = "EditCheckEnable", required = false)
    private boolean _editCheckEnable = true;
    @Element(name = "EditCountEnable", required = false)
    private boolean _editCountEnable = true;
    @Element(name = "PrintEnable", required = false)
    private boolean _printEnable = true;

    @Element(name = "BarCode", required = false)
    private String _barCode = "";
    @Element(name = "Coeff", required = false)
    private double _coeff = 1.00d;
    @Element(name = "Measurement", required = false)
    private String _measurement = "";
    @Element(name = "ShowList", required = false)
    private boolean _showList = true;
    @Element(name = "ShowIntf", required = false)
    private boolean _showInterf = false;
    @Element(name = "IsGoods", required = false)
    private boolean _product = true;
    @Element(name = "MaxCount", required = false)
    private double _maxCount = 0.0d;
    @Element(name = "MinCount", required = false)
    private double _minCount = 0.0d;
    @Element(name = "useDate", required = false)
    private int _patID = 0;
    @Element(name = "Comment", required = false)
    private String _comment = "";
    @Element(name = "Num", required = false)
    private int _num = -1;


    /**
     * Applies one scan to this item. markBarCode true adds a unit and sets the mark; false removes
     * a unit and clears the mark once the count is zero. The early returns leave count and mark
     * untouched. They fire when count editing is off, for an unmatched scan on an unmarked item,
     * for a matched scan that would need a mark it may not set, and for an unmatched scan on a
     * marked item with count of 1 or less whose mark is locked.
     */
    public void barcodeProcessing(boolean markBarCode) {
       //  работа с элементом 1 штрих код за раз
        try {
            // текущая позиция запрещена для изменения
            if(!_editCountEnable) return;

            // штрихкод не соответсвует позиции и пометка не установленя на текущий элемент
            if(!markBarCode && !_checked) return;

            // штрихкод соответсвует позиции и пометка не установленя на текущий элемент + запрет на установку пометки
            if( markBarCode && !_checked && !_editCheckEnable) return;

            // текущей элемент содержит отметку + запрет на редактирование
            if(markBarCode && _checked && !_editCountEnable) return;

            // при выпотрнении данных условий количество текущего элемента не должно меняться
            if( !markBarCode && _count <= 1.00d && _checked && !_editCheckEnable) return ;

             // если текущий элемент разрешен для редактирования


            if(markBarCode){
                // The first matching scan sets the mark, and every matching scan then adds one
                // unit. For example, unmarked with count 0 becomes marked with count 1.
                if(!_checked){
                    _checked = true;
                }
                // Adds one whole unit per call. _coeff is not applied here.
                _count += 1.0;
            }else{
                // Only a positive count is decremented, so a count of 0 stays at 0 here.
                if(_count > 0){
                    _count -= 1.0;
                }
                // Clears the mark only when the count has just reached 0 and _editCheckEnable
                // allows it. For example, marked with count 2 goes to count 1 on the first
                // unmatched scan and stays marked; a second scan gives count 0 and unmarked.
                if(_count == 0.00d || !_editCountEnable){
                    if(_editCheckEnable){
                        _checked = false;
                    }
                }
            }
        }
        catch (Exception e){
            // Keeps only the message, prefixed with the class and method name. The original
            // exception is not attached as the cause.
            throw new RuntimeException("ItemPositionStruct.barcodeProcessing: " + e.getMessage());
        }

    }

    public String get_nameItem() {
        return _nameItem;
    }

    public String get_valueItem() {
        return _valueItem;
    }

    public boolean is_checked() {
        return _checked;
    }

    public double get_count() {
        return _count;
    }

    public double get_costPosition() {
        return _costPosition;
    }

    public String get_filtered() {
        return _filtered;
    }

    /**
     * BigDecimal.valueOf goes through the double's decimal string form. Count 3 and cost 19.99
     * therefore give exactly 59.97, not a long binary expansion. The scale of the result follows
     * the two inputs.
     */
    public BigDecimal get_sumCost() {
        return BigDecimal.valueOf(_count).multiply(BigDecimal.valueOf(_costPosition));
    }

    public void set_checked(boolean _checked) {
        this._checked = _checked;
    }

    /**
     * Writes the count directly and bypasses the guards and mark handling of barcodeProcessing.
     */
    public void set_count(double _count) {
        this._count = _count;
    }

    /**
     * Converts the stored byte on every call. Which PaymentTax a code yields is decided by
     * PaymentTax.fromInt.
     */
    public PaymentTax get_tax() {
        return PaymentTax.fromInt(_tax);
    }

    public boolean is_editCheckEnable() {
        return _editCheckEnable;
    }

    public boolean is_editCountEnable() {
        return _editCountEnable;
    }

    public boolean is_printEnable() {
        return _printEnable;
    }

    public String get_barCode() {
        return _barCode;
    }

    public double get_coeff() {
        return _coeff;
    }

    public String get_measurement() {
        return _measurement;
    }

    public boolean is_showList() {
        return _showList;
    }

    public boolean is_showInterf() {
        return _showInterf;
    }

    public boolean is_product() {
        return _product;
    }

    public void set_editCheckEnable(boolean _editCheckEnable) {
        this._editCheckEnable = _editCheckEnable;
    }

    public void set_editCountEnable(boolean _editCountEnable) {
        this._editCountEnable = _editCountEnable;
    }

    public double get_maxCount() {
        return _maxCount;
    }

    public double get_minCount() {
        return _minCount;
    }

    public String get_comment() {
        return _comment;
    }

    public void set_comment(String _comment) {
        this._comment = _comment;
    }

    /**
     * Reads the same field as get_patID below; both names stay in sync because there is only one
     * value.
     */
    public int get_patId() {
        return _patID;
    }

    public void set_patId(int _patId) {
        this._patID = _patId;
    }

    public int get_num() {
        return _num;
    }
    public void set_nameItem(String _nameItem) {
        this._nameItem = _nameItem;
    }

    public void set_valueItem(String _valueItem) {
        this._valueItem = _valueItem;
    }

    public void set_maxCount(double _maxCount) {
        this._maxCount = _maxCount;
    }

    public void set_minCount(double _minCount) {
        this._minCount = _minCount;
    }

    public void set_costPosition(double _costPosition) {
        this._costPosition = _costPosition;
    }

    /**
     * Stores the raw code unchanged. get_tax converts it later.
     */
    public void set_tax(byte _tax) {
        this._tax = _tax;
    }

    public void set_filtered(String _filtered) {
        this._filtered = _filtered;
    }

    public void set_showList(boolean _showList) {
        this._showList = _showList;
    }

    public void set_showInterf(boolean _showInterf) {
        this._showInterf = _showInterf;
    }

    public void set_product(boolean _product) {
        this._product = _product;
    }

    public void set_printEnable(boolean _printEnable) {
        this._printEnable = _printEnable;
    }

    public void set_barCode(String _barCode) {
        this._barCode = _barCode;
    }

    public void set_coeff(double _coeff) {
        this._coeff = _coeff;
    }

    public void set_measurement(String _measurement) {
        this._measurement = _measurement;
    }

    /**
     * Second accessor for the "useDate" field; it returns the same value as get_patId.
     */
    public int get_patID() {
        return _patID;
    }

    public void set_patID(int _patID) {
        this._patID = _patID;
    }

    public void set_num(int _num) {
        this._num = _num;
    }
}// class ItemPositionStructLIW
