/*
 * Holds the outcome of one payment operation as a mutable set of fields: identifiers, receipt
 * contacts, card and bank references, fiscal receipt data, amounts and two progress counters. The
 * two-argument constructor fills nearly every text field with an empty string and stamps the
 * payment time. The four-argument constructor builds on it to mark a failure. The no-argument
 * constructor leaves every field at its Java default. Callers then fill fields through setters,
 * most of which return the object so calls can be chained, and one transaction field is reached
 * through two accessor pairs.
 */
package net.peltetor.liw3.ru_pay;

public class PaymentResult
{
    /**
     * Stays 0 after the two-argument constructor; the four-argument constructor sets it to -1
     * together with the error text.
     */
    private int _errorCode;
    private String _invoice;
    private String _receiptPhone;
    private String _receiptEmail;
    /**
     * Epoch milliseconds; the two-argument constructor takes the current clock, while the
     * no-argument constructor leaves it at 0.
     */
    private long _paymentTime;
    private double _amount;
    private String _rRN;
    private String _paymentType;
    private String _pAN;
    private String _fiscalPrinterSN;
    private String _fiscalShift;
    private String _fiscalDocSN;
    private String _fiscalDocumentNumber;
    private String _fiscalStorageNumber;
    private String _fiscalMark;
    private String _fiscalDatetime;
    /**
     * Both credentials come only from the constructor arguments or their setters and are stored as
     * given.
     */
    private String _saleAgentLogin;
    private String _saleAgentPass;

    private String _iIN;

    private String _fiscalDatetimeStr;
    private String _fiscalCryptoVerifCode;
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
     * Neither this field nor _cancelTransaction is assigned by any constructor, so their getters
     * yield null until the matching setter is called, unlike the other text fields.
     */
    private String _LinkPayStatus;

    private String _errorText;

    private boolean _offlineMode;

    /**
     * Not touched by any constructor, nor are _sumPay, _sumPayReq and _useCash, so they stay 0 or
     * false until set; this time is independent of _paymentTime, which the constructor stamps.
     */
    private long _createTime;
    /** сумма платежа к оплате */
    private double _sumPay;
    /** сумма платежа к текущему платежному терминалу */
    private double _sumPayReq;
    /** транзакция платежной системы, при отмене оплаты определяет текущую оплату */
    private String _transaction;
    /** использовать расчет через кэш */
    private boolean _useCash;
    /** отменяемая транзакция платежной системы, определяет изначальный платеж */
    private String _cancelTransaction;


    /**
     * Gives almost every text field an empty string instead of null, so those getters return ""
     * until a setter changes them; amount, error code, state and sub-state start at 0 and offline
     * mode is off.
     */
    public PaymentResult(String saleAgentLogin, String saleAgentPass) {

        _saleAgentLogin = saleAgentLogin;
        _saleAgentPass = saleAgentPass;
        _fiscalDatetime = "";
        _iIN = "";
        _fiscalDatetimeStr = "";
        _fiscalCryptoVerifCode = "";
        _transaction = "";
        _rRN = "";
        _paymentType = "";
        _pAN = "";
        _invoice = "";
        _receiptPhone = "";
        _receiptEmail = "";
        // Stamped at construction; a later set_paymentTime replaces it.
        _paymentTime = System.currentTimeMillis();
        _amount = 0;
        _errorText = "";
        _errorCode = 0;
        _fiscalPrinterSN = "";
        _fiscalShift = "";
        _fiscalDocSN = "";
        _fiscalDocumentNumber = "";
        _fiscalStorageNumber = "";
        _fiscalMark = "";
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

        _offlineMode = false;
        // state and subState are declared at the end of the class but reset here with the rest.
        state = 0;
        subState = 0;
    }

    /**
     * Builds a failure result: first all defaults from the two-argument constructor, then the
     * external id, the error text and error code -1 on top.
     */
    public PaymentResult(String extID, String saleAgentLogin, String saleAgentPass, String errorText) {

        // Must run first, since it writes "" into _errorText and _ExtID and 0 into _errorCode; the
        // assignments below then overwrite those defaults.
        this(saleAgentLogin, saleAgentPass);
        _errorText = errorText;
        _ExtID = extID;
        _errorCode = -1;
    }

    /**
     * Leaves every field at its Java default (strings null, numbers 0, flags false), so getters
     * can return null here, unlike after the other constructors.
     */
    public PaymentResult()
    {
    }

    public String get_iIN() {
        return _iIN;
    }

    public PaymentResult set_iIN(String _iIN) {
        this._iIN = _iIN;
        return this;
    }

    /**
     * Reads the same _transaction field as get_transaction; the two getters return the same value.
     */
    public String get_transactionID()
    {
        return _transaction;
    }

    public String get_paymentType() {
        return _paymentType;
    }

    public String get_receiptPhone()
    {
        return _receiptPhone;
    }

    public String get_receiptEmail() {
        return _receiptEmail;
    }

    public String get_invoice() {
        return _invoice;
    }

    public PaymentResult set_invoice(String invoice) {
        this._invoice = invoice;
        return this;
    }

    /**
     * Writes _transaction like set_transaction but returns this for chaining, whereas
     * set_transaction returns nothing.
     */
    public PaymentResult set_transactionID(String transaction) {
        this._transaction = transaction;
        return this;
    }

    public PaymentResult set_paymentType(String paymentType) {
        this._paymentType = paymentType;
        return this;
    }

    public PaymentResult set_receiptPhone(String receiptPhone) {
        this._receiptPhone = receiptPhone;
        return this;
    }

    public PaymentResult set_receiptEmail(String receiptEmail) {
        this._receiptEmail = receiptEmail;
        return this;
    }

    public String get_rRN() {
        return _rRN;
    }

    public PaymentResult set_rRN(String rRN) {
        this._rRN = rRN;
        return this;
    }

    public String get_pAN()
    {
        return _pAN;
    }

    public PaymentResult set_pAN(String pAN) {
        this._pAN = pAN;
        return this;
    }

    public String get_fiscalPrinterSN() {
        return _fiscalPrinterSN;
    }

    public PaymentResult set_fiscalPrinterSN(String fiscalPrinterSN) {
        this._fiscalPrinterSN = fiscalPrinterSN;
        return this;
    }

    public String get_fiscalShift() {
        return _fiscalShift;
    }

    public PaymentResult set_fiscalShift(String fiscalShift) {
        this._fiscalShift = fiscalShift;
        return this;
    }

    public String get_fiscalDocSN() {
        return _fiscalDocSN;
    }

    public PaymentResult set_fiscalDocSN(String fiscalDocSN)
    {
        _fiscalDocSN = fiscalDocSN;
        return this;
    }

    public String get_fiscalDocumentNumber() {
        return _fiscalDocumentNumber;
    }

    public PaymentResult set_fiscalDocumentNumber(String fiscalDocumentNumber) {
        this._fiscalDocumentNumber = fiscalDocumentNumber;
        return this;
    }

    public String get_fiscalStorageNumber() {
        return _fiscalStorageNumber;
    }

    public PaymentResult set_fiscalStorageNumber(String fiscalStorageNumber) {
        this._fiscalStorageNumber = fiscalStorageNumber;
        return this;
    }


    public String get_fiscalMark() {
        return _fiscalMark;
    }

    public PaymentResult set_fiscalMark(String fiscalMark) {
        this._fiscalMark = fiscalMark;
        return this;
    }

    public String get_saleAgentLogin() {
        return _saleAgentLogin;
    }

    public PaymentResult set_saleAgentLogin(String saleAgentLogin) {
        this._saleAgentLogin = saleAgentLogin;
        return this;
    }

    public String get_saleAgentPass() {
        return _saleAgentPass;
    }

    public PaymentResult set_saleAgentPass(String saleAgentPass) {
        this._saleAgentPass = saleAgentPass;
        return this;
    }

    public String get_ExternalCall() {
        return _ExternalCall;
    }

    public PaymentResult set_ExternalCall(String ExternalCall) {
        this._ExternalCall = ExternalCall;
        return this;
    }

    public String get_ExtID() {
        return _ExtID;
    }

    public PaymentResult set_ExtID(String ExtID) {
        this._ExtID = ExtID;
        return this;
    }

    public String get_ApprovalCode() {
        return _ApprovalCode;
    }

    public PaymentResult set_ApprovalCode(String ApprovalCode) {
        this._ApprovalCode = ApprovalCode;
        return this;
    }

    public String get_CreatedDT() {
        return _CreatedDT;
    }

    public PaymentResult set_CreatedDT(String CreatedDT) {
        this._CreatedDT = CreatedDT;
        return this;
    }

    public String get_ClientID() {
        return _ClientID;
    }

    public PaymentResult set_ClientID(String ClientID) {
        this._ClientID = ClientID;
        return this;
    }

    public String get_BranchID() {
        return _BranchID;
    }

    public PaymentResult set_BranchID(String BranchID) {
        this._BranchID = BranchID;
        return this;
    }

    public String get_PosID() {
        return _PosID;
    }

    public PaymentResult set_PosID(String PosID) {
        this._PosID = PosID;
        return this;
    }

    public String get_Description() {
        return _Description;
    }

    public PaymentResult set_Description(String Description) {
        this._Description = Description;
        return this;
    }

    public String get_TerminalID() {
        return _TerminalID;
    }

    public PaymentResult set_TerminalID(String TerminalID) {
        this._TerminalID = TerminalID;
        return this;
    }

    public String get_AcquirerTranId() {
        return _AcquirerTranId;
    }

    public PaymentResult set_AcquirerTranId(String AcquirerTranId) {
        this._AcquirerTranId = AcquirerTranId;
        return this;
    }

    public String get_FiscalPrinterRegnum() {
        return _FiscalPrinterRegnum;
    }

    public PaymentResult set_FiscalPrinterRegnum(String FiscalPrinterRegnum) {
        this._FiscalPrinterRegnum = FiscalPrinterRegnum;
        return this;
    }

    public String get_LinkPayStatus() {
        return _LinkPayStatus;
    }

    public PaymentResult set_LinkPayStatus(String LinkPayStatus) {
        this._LinkPayStatus = LinkPayStatus;
        return this;
    }

    /**
     * 0 after the two-argument or no-argument constructor, -1 after the error constructor,
     * otherwise whatever set_errorCode last stored.
     */
    public int get_errorCode() {
        return _errorCode;
    }

    public PaymentResult set_errorCode(int _errorCode) {
        this._errorCode = _errorCode;
        return this;
    }

    public long get_paymentTime()
    {
        return _paymentTime;
    }

    public PaymentResult set_paymentTime(long paymentTime)
    {
        _paymentTime = paymentTime;
        return this;
    }

    public double get_amount() {
        return _amount;
    }

    /**
     * Unlike most setters here this one returns void, so it ends a chain of setter calls; the same
     * holds for set_errorText, set_fiscalDatetime and every setter from set_offlineMode to the end
     * of the class.
     */
    public void set_amount(double amount)
    {
        this._amount = amount;
    }

    public String get_errorText() {
        return _errorText;
    }

    public void set_errorText(String errorText) {
        this._errorText = errorText;
    }

    public String get_fiscalDatetime() {
        return _fiscalDatetime;
    }

    public void set_fiscalDatetime(String fiscalDatetime) {
        this._fiscalDatetime = fiscalDatetime;
    }

    /**
     * set_fiscalDatetimeStr chains but set_fiscalDatetime does not; the two text forms are stored
     * independently, and neither is derived from the other.
     */
    public PaymentResult set_fiscalDatetimeStr(String fiscalDatetimeStr) {
        this._fiscalDatetimeStr = fiscalDatetimeStr;
        return this;
    }

    public String get_fiscalDatetimeStr() {
        return _fiscalDatetimeStr;
    }

    public PaymentResult set_fiscalCryptoVerifCode(String fiscalCryptoVerifCode) {
        this._fiscalCryptoVerifCode = fiscalCryptoVerifCode;
        return this;
    }

    public String get_fiscalCryptoVerifCode() {
        return _fiscalCryptoVerifCode;
    }

    public boolean is_offlineMode() {
        return _offlineMode;
    }

    public void set_offlineMode(boolean _offlineMode) {
        this._offlineMode = _offlineMode;
    }

    public long get_createTime() {
        return _createTime;
    }

    public void set_createTime(long _createTime) {
        this._createTime = _createTime;
    }

    public double get_sumPay() {
        return _sumPay;
    }

    public void set_sumPay(double _sumPay) {
        this._sumPay = _sumPay;
    }

    public double get_sumPayReq() {
        return _sumPayReq;
    }

    public void set_sumPayReq(double _sumPayReq) {
        this._sumPayReq = _sumPayReq;
    }

    public String get_transaction() {
        return _transaction;
    }

    public void set_transaction(String _transaction) {
        this._transaction = _transaction;
    }

    public boolean is_useCash() {
        return _useCash;
    }

    public void set_useCash(boolean _useCash) {
        this._useCash = _useCash;
    }

    public String get_cancelTransaction() {
        return _cancelTransaction;
    }

    public void set_cancelTransaction(String _cancelTransaction) {
        this._cancelTransaction = _cancelTransaction;
    }

    /** текущее состояние вне зависимости от платежного решения */
    private int state;

    /**
     * Plain int with no range check; it is 0 after any constructor and changes only through
     * setState.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Same handling as state: 0 after construction and set only through setSubState, with no link
     * between the two kept by this class.
     */
    private int subState;

    public int getSubState() {
        return subState;
    }

    public void setSubState(int subState) {
        this.subState = subState;
    }
}
