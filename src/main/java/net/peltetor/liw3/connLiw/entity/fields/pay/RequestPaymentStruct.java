/*
 * Describes a payment request built in fluent style. The constructor takes the request type and
 * sets defaults. Each with* method stores one value and returns the same object, so calls can be
 * chained before the getters read the values back. There are no XML annotations and no validation.
 * The item list and the PaymentParamsLIW object are held by reference, so later changes to them
 * show through.
 */
package net.peltetor.liw3.connLiw.entity.fields.pay;

import java.util.List;

import net.peltetor.liw3.connLiw.entity.fields.PaymentParamsLIW;

public class RequestPaymentStruct {

    //тип запроса платежа:
    private int _payType;

    //Авторизационная почта маркетплейс:
    private String _payLogin;

    //Пароль маркетплейс:
    private String _payPassword;

    private String _description;
    private String _headerCheck;
    private String _footerCheck;
    private double _amount;
    private String _receiptPhone;
    private String _receiptEmail;
    private double _prepaid;
    private String _transact;
    /**
     * Not set in the constructor, so it is null until withPaymentType is called, unlike the other
     * strings, which start empty.
     */
    private String _paymentType;

    /**
     * Null by default. withList stores the caller's list itself, and get_list returns that same
     * list.
     */
    private List<ItemPositionStruct> _list;

    /**
     * Not assigned in the constructor, so it stays null unless withPayParams is called.
     */
    private PaymentParamsLIW _params;

    /**
     * The pay type is fixed here because no setter or with* method changes it. Amount and prepaid
     * start at 0.
     */
    public RequestPaymentStruct(int payType){
        _payType = payType;
        _payLogin = "";
        _payPassword = "";
        _description = "";
        _headerCheck = "";
        _footerCheck = "";
        _amount = 0;
        _receiptPhone = "";
        _receiptEmail = "";
        _prepaid = 0;
        _transact = "";
        _list = null;
    }

    public RequestPaymentStruct withPayParams(PaymentParamsLIW mPayParams){
        this._params = mPayParams;
        return this;
    }


    public RequestPaymentStruct withPayLogin(String mPayLogin){
        this._payLogin = mPayLogin;
        return this;
    }

        public RequestPaymentStruct withPayPassword(String mPayPassword){
        this._payPassword = mPayPassword;
        return this;
    }

    public RequestPaymentStruct withDescription(String mDescription){
        this._description = mDescription;
        return this;
    }

    public RequestPaymentStruct withHeaderCheck(String mHeaderCheck){
        this._headerCheck = mHeaderCheck;
        return this;
    }

    public RequestPaymentStruct withFooterCheck(String mFooterCheck){
        this._footerCheck = mFooterCheck;
        return this;
    }

    /**
     * Stored as a double without rounding. For example, withAmount(150.5).withPrepaid(50) gives
     * get_amount 150.5 and get_prepaid 50.0, and nothing here relates the two values.
     */
    public RequestPaymentStruct withAmount(double mAmount){
        this._amount = mAmount;
        return this;
    }

    public RequestPaymentStruct withReceiptPhone(String mReceiptPhone){
        this._receiptPhone = mReceiptPhone;
        return this;
    }

    public RequestPaymentStruct withReceiptEmail(String mReceiptEmail){
        this._receiptEmail = mReceiptEmail;
        return this;
    }

    public RequestPaymentStruct withPrepaid(double mPrepaid){
        this._prepaid = mPrepaid;
        return this;
    }

    public RequestPaymentStruct withTransact(String mTransact){
        this._transact = mTransact;
        return this;
    }

    public RequestPaymentStruct withPaymentType(String mPaymentType){
        this._paymentType = mPaymentType;
        return this;
    }

    public RequestPaymentStruct withList(List<ItemPositionStruct> mLiss){
        this._list = mLiss;
        return this;
    }

    /**
     * Has the same effect as withPayLogin but returns nothing, for use on an object that is
     * already built.
     */
    public void set_payLogin(String _payLogin) {
        this._payLogin = _payLogin;
    }

    public void set_payPassword(String _payPassword) {
        this._payPassword = _payPassword;
    }

    public int get_payType() {
        return _payType;
    }



    public String get_payLogin() {
        return _payLogin;
    }

    public String get_payPassword() {
        return _payPassword;
    }

    public String get_description() {
        return _description;
    }

    public String get_headerCheck() {
        return _headerCheck;
    }

    public String get_footerCheck() {
        return _footerCheck;
    }

    public double get_amount() {
        return _amount;
    }

    public String get_receiptPhone() {
        return _receiptPhone;
    }

    public String get_receiptEmail() {
        return _receiptEmail;
    }

    public double get_prepaid() {
        return _prepaid;
    }

    public String get_transact() {
        return _transact;
    }

    public List<ItemPositionStruct> get_list() {
        return _list;
    }

    public PaymentParamsLIW get_params() {
        return _params;
    }

    public String get_paymentType() {
        return _paymentType;
    }
}
