/*
 * Carries the outcome of a payment as a plain in-memory object with no XML mapping, holding much
 * the same set of fields as PayTransactionStruct plus an error text. One constructor takes the
 * sale agent credentials and sets every field that lacks an initializer to an empty string; the
 * other builds on it to describe a failure by also storing an external ID and an error text.
 * Setters return nothing, so unlike the transaction struct they cannot be chained, and no value is
 * validated on the way in or out.
 */
package net.peltetor.liw3.fields.pay;

public class PaymentResult {

    /**
     * ID транзакции, в рамках данной оплаты.
     */
    private String _transactionID = "";

    /**
     * Идентификатор чека (инвойс).
     */
    private String _invoice = "";

    /**
     * Телефон для отправки чека.
     */
    private String _receiptPhone = "";

    /**
     * Email для отправки чека.
     */
    private String _receiptEmail = "";

    /**
     * Дата/время, когда транзакция завершилась.
     */
    private long _paymentTime = System.currentTimeMillis();

    /**
     * Сумма оплаты.
     */
    private double _amount = 0d;

    /**
     * Reference Number, который вернул Банк при оплате.
     */
    private String _rRN = "";

    /**
     * Тип оплаты.
     */
    private String _paymentType = "";

    /**
     * Номер карты, которой производилась оплата.
     */
    private String _pAN = "";

    /**
     * Номер фискального регистратора.
     */
    private String _fiscalPrinterSN = "";

    /**
     * Номер фискальной смены.
     */
    private String _fiscalShift = "";

    /**
     * Номер фискального документа.
     */
    private String _fiscalDocSN = "";

    /**
     * Like the fields above, starts as an empty string from its initializer, so a fresh result
     * returns null here only after a setter has stored null.
     */
    private String _fiscalDocumentNumber = "";

    private String _fiscalStorageNumber = "";

    private String _fiscalMark = "";

    private String _fiscalDatetime = "";

    /**
     * From here to _errorText no field has an initializer; both constructors pass through the
     * two-argument one, which assigns each of them, so none stays null after construction except
     * the login and password when the caller passes null.
     */
    private String _saleAgentLogin;

    private String _saleAgentPass;

    private String _iIN;

    private String _ExternalCall;

    private String _ExtID;

    private String _ApprovalCode;

    private String _CreatedDT;

    private String _ClientID;

    private String _BranchID;

    private String _PosID;

    private String _Description;

    private String _TerminalID;

    private String _AcquirerTranId;

    private String _FiscalPrinterRegnum;

    /**
     * Описание ошибки, в случае неудачи.
     */
    private String _errorText;

    /**
     * Assigns the credentials first, then an empty string to each remaining field without an
     * initializer; a field added without an initializer and not assigned here would read as null
     * from its getter.
     */
    public PaymentResult(String saleAgentLogin, String saleAgentPass)
    {
        _saleAgentLogin = saleAgentLogin;
        _saleAgentPass = saleAgentPass;

        _iIN = "";

        _ExternalCall = "";

        _ExtID = "";

        _ApprovalCode = "";

        _CreatedDT = "";

        _ClientID = "";

        _BranchID = "";

        _PosID = "";

        _Description = "";

        _TerminalID = "";

        _AcquirerTranId = "";

        _FiscalPrinterRegnum = "";

        _errorText = "";
    }

    /**
     * ExtID is the first parameter here, ahead of the credentials. The constructor delegates first
     * so the defaults are in place, then overwrites the error text and external ID; for example,
     * new PaymentResult("E1", "agent", "pw", "declined") yields ExtID E1, error text declined,
     * both credentials as passed, every other string field empty, amount 0 and a payment time
     * equal to the moment of construction.
     */
    public PaymentResult(String ExtID, String saleAgentLogin, String saleAgentPass, String errorText) {
        this(saleAgentLogin, saleAgentPass);
        this._errorText = errorText;
        this._ExtID = ExtID;
    }

    public String get_iIN()
    {
        return _iIN;
    }

    public void set_iIN(String value)
    {
        _iIN = value;
    }

    public String get_transactionID() {
        return _transactionID;
    }

    public String get_paymentType() {
        return _paymentType;
    }

    public String get_receiptPhone() {
        return _receiptPhone;
    }

    public String get_receiptEmail() {
        return _receiptEmail;
    }

    /**
     * Returns the construction time in epoch milliseconds unless set_paymentTime replaced it, so a
     * result that was never explicitly timed still reports when it was created.
     */
    public long get_paymentTime() {
        return _paymentTime;
    }

    public double get_amount() {
        return _amount;
    }

    public String get_invoice() {
        return _invoice;
    }

    public String get_errorText() {
        return _errorText;
    }

    /**
     * Nothing else in this class records success or failure; storing an empty string makes the
     * result look the same as the default from the two-argument constructor.
     */
    public void set_errorText(String value) {
        _errorText = value;
    }

    public void set_invoice(String invoice) {
        this._invoice = invoice;
    }

    /**
     * Void setter, so each field has to be set in its own statement.
     */
    public void set_transactionID(String transactionID) {
        this._transactionID = transactionID;
    }

    public void set_paymentType(String paymentType) {
        this._paymentType = paymentType;
    }

    public void set_receiptPhone(String receiptPhone) {
        this._receiptPhone = receiptPhone;
    }

    public void set_receiptEmail(String receiptEmail) {
        this._receiptEmail = receiptEmail;
    }

    public void set_paymentTime(long paymentTime) {
        this._paymentTime = paymentTime;
    }

    /**
     * Stored as given; the default of 0 cannot be told apart from a real zero amount.
     */
    public void set_amount(double amount) {
        this._amount = amount;
    }

    public String get_rRN() {
        return _rRN;
    }

    public void set_rRN(String value) {
        this._rRN = value;
    }

    public String get_pAN() {
        return _pAN;
    }

    public void set_pAN(String value) {
        this._pAN = value;
    }

    public String get_fiscalPrinterSN() {
        return _fiscalPrinterSN;
    }

    public void set_fiscalPrinterSN(String value) {
        this._fiscalPrinterSN = value;
    }

    public String get_fiscalShift() {
        return _fiscalShift;
    }

    public void set_fiscalShift(String value) {
        this._fiscalShift = value;
    }

    public String get_fiscalDocSN() {
        return _fiscalDocSN;
    }

    public void set_fiscalDocSN(String value) {
        this._fiscalDocSN = value;
    }

    public String get_fiscalDocumentNumber() {
        return _fiscalDocumentNumber;
    }

    public void set_fiscalDocumentNumber(String value) {
        this._fiscalDocumentNumber = value;
    }

    public String get_fiscalStorageNumber() {
        return _fiscalStorageNumber;
    }

    public void set_fiscalStorageNumber(String value) {
        this._fiscalStorageNumber = value;
    }

    public String get_fiscalMark() {
        return _fiscalMark;
    }

    public void set_fiscalMark(String value) {
        this._fiscalMark = value;
    }

    public String get_fiscalDatetime() {
        return _fiscalDatetime;
    }

    public void set_fiscalDatetime(String value) {
        this._fiscalDatetime = value;
    }

    public String get_saleAgentLogin() {
        return _saleAgentLogin;
    }

    public void set_saleAgentLogin(String value) {
        this._saleAgentLogin = value;
    }

    public String get_saleAgentPass() {
        return _saleAgentPass;
    }

    public void set_saleAgentPass(String value) {
        this._saleAgentPass = value;
    }

    public String get_ExternalCall()
    {
        return _ExternalCall;
    }

    public void set_ExternalCall(String value)
    {
        _ExternalCall = value;
    }

    public String get_ExtID()
    {
        return _ExtID;
    }

    public void set_ExtID(String value)
    {
        _ExtID = value;
    }

    public String get_ApprovalCode() {
        return _ApprovalCode;
    }

    public void set_ApprovalCode(String approvalCode) {
        this._ApprovalCode = approvalCode;
    }

    public String get_CreatedDT() {
        return _CreatedDT;
    }

    public void set_CreatedDT(String value) {
        this._CreatedDT = value;
    }

    public String get_ClientID() {
        return _ClientID;
    }

    public void set_ClientID(String value) {
        this._ClientID = value;
    }

    public String get_BranchID() {
        return _BranchID;
    }

    public void set_BranchID(String value) {
        this._BranchID = value;
    }

    public String get_PosID() {
        return _PosID;
    }

    public void set_PosID(String value) {
        this._PosID = value;
    }

    public String get_Description() {
        return _Description;
    }

    public void set_Description(String value) {
        this._Description = value;
    }

    public String get_TerminalID() {
        return _TerminalID;
    }

    public void set_TerminalID(String value) {
        this._TerminalID = value;
    }

    public String get_AcquirerTranId() {
        return _AcquirerTranId;
    }

    /**
     * The parameter shadows the field, so the this qualifier is what makes the assignment reach
     * the field.
     */
    public void set_AcquirerTranId(String _AcquirerTranId) {
        this._AcquirerTranId = _AcquirerTranId;
    }

    public String get_FiscalPrinterRegnum() {
        return _FiscalPrinterRegnum;
    }

    public void set_FiscalPrinterRegnum(String _FiscalPrinterRegnum) {
        this._FiscalPrinterRegnum = _FiscalPrinterRegnum;
    }
}
