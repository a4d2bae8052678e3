/*
 * Holds cash receipt texts, contact details and options as plain fields, each with a getter and
 * setter that store and return the value unchanged, with no validation or conversion.
 */
package net.peltetor.liw3.fields.pay;

public class CashReceiptProperty {

    /**
     * No constructor sets the fields, so until a setter runs the strings are null, _useReturn is
     * false and _commentMode is 0.
     */
    protected byte _commentMode;
    protected String _headerCheck;
    protected String _footerCheck;
    protected String _description;
    protected String _receiptPhone;
    protected String _receiptEmail;
    protected boolean _useReturn;
    protected String _payInputType;

    public String get_headerCheck() {
        return _headerCheck;
    }

    public String get_footerCheck() {
        return _footerCheck;
    }

    public String get_description() {
        return _description;
    }

    public String get_receiptPhone() {
        return _receiptPhone;
    }

    public String get_receiptEmail() {
        return _receiptEmail;
    }

    public boolean is_useReturn() {
        return _useReturn;
    }

    public void set_useReturn(boolean _useReturn) {
        this._useReturn = _useReturn;
    }

    public String get_payInputType() {
        return _payInputType;
    }

    /**
     * The mode is kept as a raw byte, and this class gives none of its values a meaning.
     */
    public byte get_commentMode() {
        return _commentMode;
    }

    public void set_commentMode(byte _commentMode) {
        this._commentMode = _commentMode;
    }

    public void set_headerCheck(String _headerCheck) {
        this._headerCheck = _headerCheck;
    }

    public void set_footerCheck(String _footerCheck) {
        this._footerCheck = _footerCheck;
    }

    public void set_description(String _description) {
        this._description = _description;
    }

    public void set_receiptPhone(String _receiptPhone) {
        this._receiptPhone = _receiptPhone;
    }

    public void set_receiptEmail(String _receiptEmail) {
        this._receiptEmail = _receiptEmail;
    }

    public void set_payInputType(String _payInputType) {
        this._payInputType = _payInputType;
    }
}
