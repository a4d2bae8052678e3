/*
 * Holds one paid line of a transaction. Simple XML maps it to the element "APayPosition", with
 * optional elements and unknown ones ignored. It carries the transaction identifier string
 * together with the line's goods data and price data. Only the transaction, name, value, count and
 * unit cost have accessors. Tax code, goods flag, barcode and coefficient get their values only
 * from the full constructor or from XML.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import net.peltetor.liw3.payment.constants.PaymentTax;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "APayPosition", strict = false)
public class PayPositionStructLIW {

    @Element(name = "Transaction", required = false)  private String _transaction;
    @Element(name = "NameItem" , required = false) private String _namePosition;
    @Element(name = "ValueItem", required = false) private String _valuePosition;
    @Element(name = "Count"   , required = false) private double _count;
    @Element(name = "CostPosition"   , required = false) private double _costPosition;
    @Element(name = "Tax"   , required = false) private byte _tax;
    @Element(name = "IsGoods"   , required = false) private boolean _product;
    @Element(name = "BarCode"   , required = false) private String _barCode;
    @Element(name = "Coeff"   , required = false) private double _coeff;

  /**
   * Uses the same defaults as the payment item class: tax code 1, goods true, coefficient 1.0,
   * zero amounts and empty strings. A position created for deserialization therefore holds no null
   * strings.
   */
  public PayPositionStructLIW(){
      this._transaction = "";
      this._namePosition = "";
      this._valuePosition = "";
      this._count = 0.0d;
      this._costPosition = 0.0d;
      this._tax = 1;
      this._product = true;
      this._barCode = "";
      this._coeff = 1.0d;
  }

    /**
     * Stores the tax as the byte returned by paymentTax.getPaymentTax(). A null paymentTax throws
     * NullPointerException there, so the constructor does not complete.
     */
    public PayPositionStructLIW(String _transaction, String _position, String _value, double _count, double _costPosition, PaymentTax paymentTax, boolean is_product, String _barCode, double _coeff){
        this._transaction = _transaction;
        this._namePosition = _position;
        this._valuePosition = _value;
        this._count = _count;
        this._costPosition = _costPosition;
        this._tax = paymentTax.getPaymentTax();
        this._product = is_product;
        this._barCode = _barCode;
        this._coeff = _coeff;
    }

    public String get_transaction() {
        return _transaction;
    }

    public void set_transaction(String _transaction) {
        this._transaction = _transaction;
    }

    /**
     * Returns the NameItem value; the accessor name differs from the element name.
     */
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

    /**
     * The parameter is named _summa, but it sets the unit cost that get_costPosition returns.
     */
    public void set_costPosition(double _summa) {
        this._costPosition = _summa;
    }

    /**
     * Returns the ValueItem value.
     */
    public String get_value() {
        return _valuePosition;
    }

    public void set_value(String _value) {
        this._valuePosition = _value;
    }

}
