package net.peltetor.liw3.connLiw.entity.fields.pay;

import java.math.BigDecimal;

import net.peltetor.liw3.payment.constants.PaymentTax;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false ignores unknown child elements. Every element is optional, so absent ones keep the
 * initial values below.
 */
@Root(name="APayItemPosition", strict=false)
public class ItemPositionStruct {

    @Element(name="NameItem", required = false)
    private String _nameItem="";

    @Element(name="ValueItem", required = false)
    private String _valueItem="";

    //Булевая переменная хранит в себе два свойства: если позиция "Тип данных - спсок значений", то свойство описывает отмеку позиции, если другой тип - в данный момент его использовать не надо.
    @Element(name="Checked", required = false)
    private boolean _checked=false;

    @Element(name="Count", required = false)
    private double _count=0;

    //Параметр важен только для позиций обычных и списков значений - указывает на цену одной единицы объекта позиции.
    @Element(name="CostPosition", required = false)
    private double _costPosition=0;

    @Element(name="Filtered", required = false)
    private String _filtered="";

    //Поле содержит код налога у позиции списка или товара.
    @Element(name="Tax", required = false)
    private byte _tax=1;


    //Разрешает "чистить" позицию (становится доступным сброс checkBox`a).
    @Element(name="EditCheckEnable", required = false)
    private boolean _editCheckEnable=true;

    //Разрешает корректировать количество (становится доступными кнопки - и +)
    @Element(name="EditCountEnable", required = false)
    private boolean _editCountEnable=true;

    @Element(name="PrintEnable", required = false)
    private boolean _printEnable=true;

    //Штрих-код позиции (для избранных позиций)
    @Element(name="BarCode", required = false)
    private String _barCode="";

    //Коэффициент: сколько stored-единиц в 1-ой displayed-значении.
    @Element(name="Coeff", required = false)
    private double _coeff=1;

    //Единицы измерения для непосредственно товарных объектов.
    @Element(name="Measurement", required = false)
    private String _measurement="";

    @Element(name="ShowList", required = false)
    private boolean _showList=true;

    @Element(name="ShowIntf", required = false)
    private boolean _showInterf=false;

    //По данному атрибуту определяем даётся название итогам сумм для позиции: будет она считаться товаром или услугой.
    @Element(name="IsGoods", required = false)
    private boolean _product=true;

    //Ограничения на количество:
    @Element(name="MaxCount", required = false)
    private double _maxCount=0;

    @Element(name="MinCount", required = false)
    private double _minCount=0;

    /**
     * The XML element useDate is bound to _patID. Only the element name matters for XML, so
     * renaming the field does not change the format.
     */
    @Element(name="useDate", required = false)
    private int _patID=0;

    @Element(name="Comment", required = false)
    private String _comment="";

    /**
     * Stays -1 when the Num element is absent.
     */
    @Element(name="Num", required = false)
    private int _num=-1;


    /**
     * callMode true adds one unit and false removes one. Example with both edit flags on: count 2
     * and checked, two decrements give 1 then 0, and the check is cleared at 0. An increment from
     * unchecked 0 sets checked and count 1.
     */
    public void barcodeProcessing(boolean callMode){
        try{
            if (!_editCountEnable){
               return;
            }
            if ((!callMode)&&(!_checked)){//возврат изначального значения, если нет ни одной отметки у позиции и поступающая команда на уменьшение количества.
               return;
            }
            if ((callMode)&&(!_checked)&&(!_editCheckEnable)){//включить позицию в одну позицию можно только в один проход.
               return;
            }
            if ((callMode)&&(_checked)&&(!_editCountEnable)){//повторное вкл. позиции запрещено
               return;
            }
            if ((!callMode)&&(_count<=1)&&(_checked)&&(!_editCheckEnable)){//случай, при котором после удаления галки наше стартовое значение не строго равно нулю - выйдем не опустив меньше единицы.
               return;
            }

            if (callMode){
                if (!_checked){_checked = true;}
                _count++;
            }else{
                // The count never goes below zero here.
                if (_count>0){
                    _count--;
                }
                if (((_count==0)||(!_editCountEnable))&&(_editCheckEnable)){
                    _checked = false;//принудительно уберём чекбокс, если позиции нет в списке.
                }

            }

        }catch(Exception e){
            throw new RuntimeException("ItemPositionStruct.barcodeProcessing: "+e.getMessage());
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
     * BigDecimal.valueOf goes through the decimal string of each double, so count 3 and cost 0.1
     * give exactly 0.30, with no binary rounding error.
     */
    public BigDecimal get_sumCost(){
        BigDecimal posCount = BigDecimal.valueOf(_count);
        BigDecimal posCost = BigDecimal.valueOf(_costPosition);
        return posCount.multiply(posCost);
    }
    public void set_checked(boolean mCheked) {
        this._checked = mCheked;
    }
    public void set_count(double mCount) {
        this._count = mCount;
    }
    /**
     * The byte code is converted on every call. The default 1 applies when the Tax element is
     * absent.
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

    public void set_comment(String mComment) {
        this._comment = mComment;
    }

    public int get_patId() {
        return _patID;
    }

    public void set_patId(int mPatId) {
        this._patID = mPatId;
    }

    public int get_num() {
        return _num;
    }
}
