package net.peltetor.liw3.ru_pay;

import java.util.ArrayList;

import org.simpleframework.xml.Element;

/**
 * One payment position read and written with Simple XML. Every element is optional, so a missing
 * tag leaves the value set by the no-argument constructor.
 */
public class PayPositionStruct
{
    //код транзакции
    @Element(name = "Transaction", required = false)
    private String _transaction;

    //Название позиции
    @Element(name = "NameItem", required = false)
    private String _namePosition;

    //Артикул, если будет
    @Element(name = "ValueItem", required = false)
    private String _valuePosition;

    //Количество единиц
    @Element(name = "Count", required = false)
    private double _count;
    //Стоимость всей позиции (а не одной единицы)
    @Element(name = "CostPosition", required = false)
    private double _costPosition;

    private String _measurement;

    //Ставка НДС
    //Если НДС не требуется, тег можно не отправлять совсем
    @Element(name = "Tax", required = false)
    private byte _tax;

    //Признак предмета расчета: товар
    @Element(name = "IsGoods", required = false)
    private boolean _product;

    //признак ШК блукировки
    @Element(name = "BarCode", required = false)
    private String _barCode;

    //коэффициент преобразования из числени в количество
    @Element(name = "Coeff", required = false)
    private double _coeff;

    /**
     * Defaults: strings are empty rather than null, count and cost are 0, tax is 1, the position
     * counts as goods, and the coefficient is 1.
     */
    public PayPositionStruct()
    {
        _transaction = "";
        _namePosition = "";
        _valuePosition = "";
        _count = 0;
        _costPosition = 0;
        _tax = 1;
        _product = true;
        _barCode = "";
        _coeff = 1;
    }

    /**
     * Arguments are stored as given, with no null or range checks. A null string stays null.
     */
    public PayPositionStruct(String $transaction,
                             String $position,
                             String $value,
                             double $count,
                             double $costPosition,
                             byte $tax,
                             boolean $product,
                             String $barCode,
                             double $coeff)
    {

        _transaction = $transaction;
        _namePosition = $position;
        _valuePosition = $value;
        _count = $count;
        _costPosition = $costPosition;
        _tax = $tax;
        _product = $product;
        _barCode = $barCode;
        _coeff = $coeff;
    }

    public String get_transaction()
    {
        return _transaction;
    }

    public void set_transaction(String _transaction)
    {
        this._transaction = _transaction;
    }

    /**
     * Returns the item name (NameItem). The article (ValueItem) comes from get_value.
     */
    public String get_position()
    {
        return _namePosition;
    }

    public void set_position(String _position)
    {
        _namePosition = _position;
    }

    public double get_count()
    {
        return _count;
    }

    public void set_count(double _count)
    {
        this._count = _count;
    }

    public double get_costPosition()
    {
        return _costPosition;
    }

    /**
     * The cost covers the whole position, not one unit. For example, 3 units at 150.0 give a unit
     * price of 50.0, and a count of 0 gives no unit price.
     */
    public void set_costPosition(double _costPosition)
    {
        this._costPosition = _costPosition;
    }

    public String get_value()
    {
        return _valuePosition;
    }

    public void set_value(String _value)
    {
        _valuePosition = _value;
    }
    /**
     * The fields below carry no XML annotations, so the serializer neither reads nor writes them.
     */
    private boolean _checked;

    private int _num;
    private ArrayList<String> _gtin_alter;

    private double _maxCount;
    private double _minCount;//минимальное количество, которое может содержаться в позиции
    private double _countPlan;
    private boolean _useCount;//признак того, что необходимо использовать count

    private boolean _show;//признак того, есть ли отображенная позиция на табло.

    private boolean _editCheckEnable;//признак, что позиция доступна для выбора
    private boolean _editCountEnable;//признак, позиция может регулировать свое количество

    private boolean _service;//признак. позиция - услуга.

}
