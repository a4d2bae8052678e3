/*
 * Maps one APayPosition XML element onto a receipt line: transaction, name, value, count, unit
 * cost, line sum, tax code, goods flag, barcode and coefficient. The no-argument constructor sets
 * the defaults that the reader keeps for missing elements, while the full constructor takes every
 * field except the line sum. Accessors cover only transaction, name, value, count and cost.
 */
package net.peltetor.liw3.controls.fragment.payment;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "APayPosition", strict = false)
public class PayPositionStruct {
    @Element(name = "Transaction", required = false)
    private String _transaction;
    /**
     * Field names differ from the XML names: _namePosition is read from NameItem and exposed as
     * get_position/set_position, and _valuePosition comes from ValueItem as get_value/set_value.
     */
    @Element(name = "NameItem", required = false)
    private String _namePosition;
    @Element(name = "ValueItem", required = false)
    private String _valuePosition;
    @Element(name = "Count", required = false)
    private double _count;
    @Element(name = "CostPosition", required = false)
    private double _costPosition;
    /**
     * Neither constructor sets this, so it stays 0.0 unless a SumPosition element is read.
     */
    @Element(name = "SumPosition", required = false)
    private double _sumPosition;
    @Element(name = "Tax", required = false)
    private byte _tax;
    @Element(name = "IsGoods", required = false)
    private boolean _product;
    @Element(name = "BarCode", required = false)
    private String _barCode;
    @Element(name = "Coeff", required = false)
    private double _coeff;

    /***
     * Конструктотор для сериализации
     */
    public PayPositionStruct() {
        _transaction = "";
        _namePosition = "";
        _valuePosition = "";
        _count = 0.0;
        _costPosition = 0.0;
        // Tax code and coefficient start at 1, not 0, so a position read without Tax or Coeff
        // elements carries 1 for both.
        _tax = 1;
        _product = true;//Это флаг не чека, а позиции чека
        _barCode = "";
        _coeff = 1;
    }

    public PayPositionStruct(String transaction, String namePosition, String valuePosition, double count, double costPosition, byte tax, boolean product, String barCode, double coeff) {
        _transaction = transaction;
        _namePosition = namePosition;
        _valuePosition = valuePosition;
        _count = count;
        _costPosition = costPosition;
        _tax = tax;
        _product = product;
        _barCode = barCode;
        _coeff = coeff;
    }

    public String get_transaction() {
        return _transaction;
    }

    public void set_transaction(String _transaction) {
        this._transaction = _transaction;
    }

    public String get_position() {
        return _namePosition;
    }

    public void set_position(String _position) {
        this._namePosition = _position;
    }

    public double get_count() {
        return _count;
    }

    public void set_count(double _count) {
        this._count = _count;
    }

    public double get_costPosition() {
        return _costPosition;
    }

    public void set_costPosition(double _costPosition) {
        this._costPosition = _costPosition;
    }

    public String get_value() {
        return _valuePosition;
    }

    public void set_value(String value) {
        this._valuePosition = value;
    }

}
