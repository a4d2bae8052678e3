/*
 * A plain mutable holder for a payment outcome: transaction and card identifiers, receipt
 * contacts, amount and time, fiscal printer data, the sale agent's credentials, external-call
 * fields and an error text. Beyond getters and setters it has no logic. Every String field starts
 * as an empty string except login and password, which take the constructor arguments as given. So
 * unset fields read as "" rather than null. The four-argument constructor chains to the
 * two-argument one and then sets the error text and the external id.
 */
package net.peltetor.liw3.connLiw.entity.fields;

public class PaymentResultLIW {

    // id платежа;
    private String _transactionID = "";
    /**
     * These defaults are set at declaration, so they apply before either constructor body runs.
     */
    private String _invoice = "";
    private String _receiptPhone = "";
    private String _receiptEmail = "";
    /**
     * Defaults to the wall-clock milliseconds since the epoch at creation. A result that is never
     * given a time therefore carries its creation time.
     */
    private long _paymentTime = System.currentTimeMillis();
    /**
     * A plain double with no rounding; set_amount stores whatever value it receives.
     */
    private double _amount = 0;
    private String _rRN = "";
    private String _paymentType = "";
    private String _pAN = "";

    /**
     * Fiscal data are kept as strings exactly as received. Shift, document numbers and date-time
     * are not parsed.
     */
    private String _fiscalPrinterSN = "";
    private String _fiscalShift = "";
    private String _fiscalDocSN = "";
    private String _fiscalDocumentNumber = "";
    private String _fiscalStorageNumber = "";
    private String _fiscalMark = "";
    private String _fiscalDatetime = "";

    /**
     * Unlike the other strings, these two have no default. They hold the constructor arguments,
     * which may be null.
     */
    private String _saleAgentLogin;
    private String _saleAgentPass;

    /**
     * This field and the ones below it are blanked in the two-argument constructor rather than at
     * declaration. Every constructor reaches that body, so none of them is null after construction
     * unless a setter later passes null.
     */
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

    private String _errorText;

    /**
     * Assigning these fields here is enough only because every constructor runs this body; the
     * four-argument one gets here through this(login, pass).
     */
    public PaymentResultLIW(String login, String pass){
        _saleAgentLogin = login;
        _saleAgentPass = pass;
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
     * The call to this(login, pass) must come first. Otherwise the blanking done there would
     * overwrite the error text and external id set on the next lines.
     */
    public PaymentResultLIW(String extID, String login, String pass, String errorText){
        this(login, pass);
        _errorText = errorText;
        _ExtID = extID;
    }



    public String get_iIN() {
        return _iIN;
    }

    public void set_iIN(String _iIN) {
        this._iIN = _iIN;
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
     * Milliseconds since the epoch, the same unit System.currentTimeMillis gives for the default.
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
    /**
     * Empty string unless the four-argument constructor or set_errorText supplied a value.
     */
    public String get_errorText() {        return _errorText;    }

    public void set_errorText(String _errorText) {
        this._errorText = _errorText;
    }

    public void set_invoice(String invoice) {
        this._invoice = invoice;
    }
    /**
     * Like every setter here, this assigns directly with no check. A null argument replaces the
     * empty-string default.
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

    public void set_amount(double amount) {
        this._amount = amount;
    }

    /**
     * Stored exactly as given, with no format check.
     */
    public String get_rRN() {
        return _rRN;
    }

    public void set_rRN(String _rRN) {
        this._rRN = _rRN;
    }

    public String get_pAN() {
        return _pAN;
    }

    public void set_pAN(String _pAN) {
        this._pAN = _pAN;
    }

    public String get_fiscalPrinterSN() {
        return _fiscalPrinterSN;
    }

    public void set_fiscalPrinterSN(String _fiscalPrinterSN) {
        this._fiscalPrinterSN = _fiscalPrinterSN;
    }

    public String get_fiscalShift() {
        return _fiscalShift;
    }

    public void set_fiscalShift(String _fiscalShift) {
        this._fiscalShift = _fiscalShift;
    }

    public String get_fiscalDocSN() {
        return _fiscalDocSN;
    }

    public void set_fiscalDocSN(String _fiscalDocSN) {
        this._fiscalDocSN = _fiscalDocSN;
    }

    public String get_fiscalDocumentNumber() {
        return _fiscalDocumentNumber;
    }

    public void set_fiscalDocumentNumber(String _fiscalDocumentNumber) {
        this._fiscalDocumentNumber = _fiscalDocumentNumber;
    }

    public String get_fiscalStorageNumber() {
        return _fiscalStorageNumber;
    }

    public void set_fiscalStorageNumber(String _fiscalStorageNumber) {
        this._fiscalStorageNumber = _fiscalStorageNumber;
    }

    public String get_fiscalMark() {
        return _fiscalMark;
    }

    public void set_fiscalMark(String _fiscalMark) {
        this._fiscalMark = _fiscalMark;
    }

    public String get_fiscalDatetime() {
        return _fiscalDatetime;
    }

    public void set_fiscalDatetime(String _fiscalDatetime) {
        this._fiscalDatetime = _fiscalDatetime;
    }

    /**
     * Can be null if the constructor received null, unlike the fields that start as "".
     */
    public String get_saleAgentLogin() {
        return _saleAgentLogin;
    }

    public void set_saleAgentLogin(String _saleAgentLogin) {
        this._saleAgentLogin = _saleAgentLogin;
    }

    public String get_saleAgentPass() {
        return _saleAgentPass;
    }

    public void set_saleAgentPass(String _saleAgentPass) {
        this._saleAgentPass = _saleAgentPass;
    }

    public String get_ExternalCall() {
        return _ExternalCall;
    }

    public void set_ExternalCall(String _ExternalCall) {
        this._ExternalCall = _ExternalCall;
    }

    /**
     * Set by the four-argument constructor or by this setter; otherwise it stays "".
     */
    public String get_ExtID() { return _ExtID; }

    public void set_ExtID(String _ExtID) { this._ExtID = _ExtID; }

    public String get_ApprovalCode() {
        return _ApprovalCode;
    }

    public void set_ApprovalCode(String _ApprovalCode) {
        this._ApprovalCode = _ApprovalCode;
    }

    public String get_CreatedDT() {
        return _CreatedDT;
    }

    public void set_CreatedDT(String _CreatedDT) {
        this._CreatedDT = _CreatedDT;
    }

    public String get_ClientID() {
        return _ClientID;
    }

    public void set_ClientID(String _ClientID) {
        this._ClientID = _ClientID;
    }

    public String get_BranchID() {
        return _BranchID;
    }

    public void set_BranchID(String _BranchID) {
        this._BranchID = _BranchID;
    }

    public String get_PosID() {
        return _PosID;
    }

    public void set_PosID(String _PosID) {
        this._PosID = _PosID;
    }

    public String get_Description() {
        return _Description;
    }

    public void set_Description(String _Description) {
        this._Description = _Description;
    }

    public String get_TerminalID() { return _TerminalID; }

    public void set_TerminalID(String _TerminalID) {
        this._TerminalID = _TerminalID;
    }

    public String get_AcquirerTranId() {
        return _AcquirerTranId;
    }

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
