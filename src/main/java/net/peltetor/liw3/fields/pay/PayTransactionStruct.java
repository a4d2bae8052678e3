/*
 * Holds one payment transaction as a mutable record that Simple XML reads from and writes to an
 * APayTransaction element, with one optional child element per annotated field. Callers fill it
 * through setters that each return the same instance, so calls can be chained, and read it back
 * through matching getters. Fields without an annotation (the direction and the two state
 * counters) live only in memory and are lost on a round trip through XML. Every annotated field
 * starts from a non-null default, so an element missing from the input leaves that default in
 * place.
 */
package net.peltetor.liw3.fields.pay;

import net.peltetor.liw3.payment.constants.PaymentDirection;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false makes Simple XML skip child elements of APayTransaction that match no field here
 * instead of failing the read, so the input may carry extra elements.
 */
@Root(name = "APayTransaction", strict = false)
public class PayTransactionStruct {
	
	/**
	 * Has no annotation and no setter, so it is INCOMING_PAYMENT for every instance, including
	 * ones rebuilt from XML, and it is never written out.
	 */
	private PaymentDirection paymentDirection = PaymentDirection.INCOMING_PAYMENT;
	
	@Element(name = "Transaction", required=false)
	private String _transaction = "";
	
	/**
	 * Both this and _transaction default to empty strings, so an empty value here cannot be told
	 * apart from a CancelTransaction element that was absent from the XML.
	 */
	@Element(name = "CancelTransaction", required=false)
	private String _cancelTransaction = "";

	@Element(name = "SumPay", required=false)
	private double _sumPay = 0d; // Фактическая сумма оплаты

	@Element(name = "SumPayReq", required=false)
	private double _sumPayReq = 0d; // Запрашиваемая сумма

	/**
	 * Read from the clock when the object is constructed; a CreateTime element in the input
	 * replaces it, so a deserialized object reports the stored value rather than the time of
	 * reading.
	 */
	@Element(name = "CreateTime", required=false)
	private long _createTime = System.currentTimeMillis();

	/**
	 * False both by default and when the UseCash element is missing, so an absent element reads
	 * the same as an explicit false.
	 */
	@Element(name = "UseCash", required=false)
	private boolean _useCash = false;
	
	@Element(name = "Invoice", required=false)
	private String _invoice = "";

	@Element(name = "RRN", required=false)
	private String _rRN = "";

	@Element(name = "ReceiptPhone", required=false)
	private String _receiptPhone = "";

	@Element(name = "ReceiptEmail", required=false)
	private String _receiptEmail = "";

	/**
	 * Defaults to the literal NONE rather than an empty string, so code that tests for an unset
	 * type must compare against NONE; PaymentResult starts its field of the same name as an empty
	 * string.
	 */
	@Element(name = "PaymentType", required=false)
	private String _paymentType = "NONE";

	@Element(name = "PAN", required=false)
	private String _pAN = "";

	@Element(name = "FiscalPrinterSN", required=false)
	private String _fiscalPrinterSN = "";

	@Element(name = "FiscalShift", required=false)
	private String _fiscalShift = "";

	@Element(name = "FiscalDocSN", required=false)
	private String _fiscalDocSN = "";
	
	@Element(name = "FiscalCryptoVerifCode", required=false)
	private String _fiscalCryptoVerifCode = "";

	@Element(name = "FiscalDocumentNumber", required=false)
	private String _fiscalDocumentNumber = "";
	
	@Element(name = "FiscalStorageNumber", required=false)
	private String _fiscalStorageNumber = "";
	
	@Element(name = "FiscalMark", required=false)
	private String _fiscalMark = "";

	@Element(name = "SaleAgentLogin", required=false)
	private String _saleAgentLogin = "";
	
	@Element(name = "SaleAgentPass", required=false)
	private String _saleAgentPass = "";

	@Element(name = "IIN", required=false)
	private String _iIN = "";

	@Element(name = "ExternalCall", required=false)
	private String _ExternalCall = "";
	
	@Element(name = "ExtID", required=false)
	private String _ExtID = "";
	
	@Element(name = "ApprovalCode", required=false)
	private String _ApprovalCode = "";	

	@Element(name = "FiscalDatetimeStr", required=false)
	private String _fiscalDatetimeStr = "";

	/**
	 * A text timestamp separate from the numeric CreateTime; nothing in this class keeps the two
	 * in step.
	 */
	@Element(name = "CreatedDT", required=false)
	private String _CreatedDT = "";	

	@Element(name = "ClientID", required=false)
	private String _ClientID = "";	

	@Element(name = "BranchID", required=false)
	private String _BranchID = "";	

	@Element(name = "PosID", required=false)
	private String _PosID = "";	

	@Element(name = "Description", required=false)
	private String _Description = "";

	@Element(name = "TerminalID", required=false)
	private String _TerminalID = "";	

	@Element(name = "AcquirerTranId", required=false)
	private String _AcquirerTranId = "";

	@Element(name = "FiscalPrinterRegnum", required=false)
	private String _FiscalPrinterRegnum = "";

	/**
	 * Текущее состояние (не сериализуется).
	 */
	private int _state = 0;

	/**
	 * Текущее дополнительное состояние (не сериализуется).
	 */
	private int _subState = 0;

	/**
	 * Returns only the transaction ID, so printing or concatenating this object gives an empty
	 * string for a fresh instance and the ID once set_transaction has been called.
	 */
	@Override
	public String toString() {
		return _transaction;
	}

	
	public String get_transaction() {
		return _transaction;
	}

	public double get_sumPay() {
		return _sumPay;
	}
	
	public long get_createTime() {
		return _createTime;
	}
	
	public boolean is_useCash() {
		return _useCash;
	}
	
	public double get_sumPayReq() {
		return _sumPayReq;
	}
	
	public String get_cancelTransaction() {
		return _cancelTransaction;
	}
	
	public String get_invoice() {
		return _invoice;
	}
	
	public String get_rRN() {
		return _rRN;
	}
	
	public String get_receiptPhone() {
		return _receiptPhone;
	}
	
	public String get_receiptEmail() {
		return _receiptEmail;
	}
	
	public String get_paymentType() {
		return _paymentType;
	}
	
	public String get_pAN() {
		return _pAN;
	}
	
	public String get_fiscalPrinterSN() {
		return _fiscalPrinterSN;
	}
	
	public String get_fiscalShift() {
		return _fiscalShift;
	}
	
	public String get_fiscalCryptoVerifCode() {
		return _fiscalCryptoVerifCode;
	}

	public String get_fiscalDocSN() {
		return _fiscalDocSN;
	}
	
	public String get_fiscalDocumentNumber() {
		return _fiscalDocumentNumber;
	}
	
	public String get_fiscalStorageNumber() {
		return _fiscalStorageNumber;
	}
	
	public String get_fiscalMark() {
		return _fiscalMark;
	}

	public String get_saleAgentLogin() {
		return _saleAgentLogin;
	}

	public String get_saleAgentPass() {
		return _saleAgentPass;
	}

	public String get_iIN() {
		return _iIN;
	}

	public String get_fiscalDatetimeStr() {
		return _fiscalDatetimeStr;
	}
	
	public String get_ExternalCall() {
		return _ExternalCall;
	}
	
	public String get_ExtID() {
		return _ExtID;
	}

	public String get_ApprovalCode()
	{
		return _ApprovalCode;
	}
	
	public String get_AcquirerTranId() {
		return _AcquirerTranId;
	}

	/**
	 * Like every setter in this class, stores the value as given, with no null or format check,
	 * and returns this, so calls chain, e.g. new
	 * PayTransactionStruct().set_transaction(id).set_sumPayReq(100.0).
	 */
	public PayTransactionStruct set_transaction(String value) {
		_transaction = value;
		return this;
	}

	public PayTransactionStruct set_sumPay(double value) {
		_sumPay = value;
		return this;
	}

	public PayTransactionStruct set_createTime(long value) {
		_createTime = value;
		return this;
	}

	public PayTransactionStruct set_useCash(boolean value) {
		_useCash = value;
		return this;
	}
	
	public PayTransactionStruct set_sumPayReq(double value) {
		_sumPayReq = value;
		return this;
	}

	public PayTransactionStruct set_cancelTransaction(String value) {
		_cancelTransaction = value;
		return this;
	}
	
	public PayTransactionStruct set_invoice(String value) {
		_invoice = value;
		return this;
	}

	public PayTransactionStruct set_rRN(String value) {
		_rRN = value;
		return this;
	}
	
	public PayTransactionStruct set_receiptPhone(String value) {
		_receiptPhone = value;
		return this;
	}

	public PayTransactionStruct set_receiptEmail(String value) {
		_receiptEmail = value;
		return this;
	}

	public PayTransactionStruct set_paymentType(String value) {
		_paymentType = value;
		return this;
	}

	public PayTransactionStruct set_pAN(String value) {
		_pAN = value;
		return this;
	}

	public PayTransactionStruct set_fiscalPrinterSN(String value) {
		_fiscalPrinterSN = value;
		return this;
	}

	public PayTransactionStruct set_fiscalShift(String value) {
		_fiscalShift = value;
		return this;
	}

	public PayTransactionStruct set_fiscalDocSN(String value) {
		_fiscalDocSN = value;
		return this;
	}
	
	public PayTransactionStruct set_fiscalDocumentNumber(String value) {
		_fiscalDocumentNumber = value;
		return this;
	}
	
	public PayTransactionStruct set_fiscalStorageNumber(String value) {
		_fiscalStorageNumber = value;
		return this;
	}
	
	public PayTransactionStruct set_fiscalMark(String value) {
		_fiscalMark = value;
		return this;
	}	
	
	public PayTransactionStruct set_saleAgentLogin(String value) {
		_saleAgentLogin = value;
		return this;
	}	
	
	public PayTransactionStruct set_saleAgentPass(String value) {
		_saleAgentPass = value;
		return this;
	}	
	

	public PayTransactionStruct set_iIN(String value) {
		_iIN = value;
		return this;
	}

	public PayTransactionStruct set_fiscalDatetimeStr(String value) {
		_fiscalDatetimeStr = value;
		return this;
	}
	
	public PayTransactionStruct set_fiscalCryptoVerifCode(String value) {
		_fiscalCryptoVerifCode = value;
		return this;
	}
	
	public PayTransactionStruct set_ExternalCall(String value) {
		_ExternalCall = value;
		return this;
	}
	
	public PayTransactionStruct set_ExtID(String value) {
		_ExtID = value;
		return this;
	}
	
	public PayTransactionStruct set_ApprovalCode(String value)
	{
		_ApprovalCode = value;
		return this;
	}

	public PayTransactionStruct set_CreatedDT(String value) {
		_CreatedDT = value;
		return this;
	}
	
	public PayTransactionStruct set_ClientID(String value) {
		_ClientID = value;
		return this;
	}
	
	public PayTransactionStruct set_BranchID(String value) {
		_BranchID = value;
		return this;
	}
	
	public PayTransactionStruct set_PosID(String value) {
		_PosID = value;
		return this;
	}
	
	public PayTransactionStruct set_Description(String value) {
		_Description = value;
		return this;
	}

	public PayTransactionStruct set_TerminalID(String value) {
		_TerminalID = value;
		return this;
	}
	
	public PayTransactionStruct set_AcquirerTranId(String value) {
		_AcquirerTranId = value;
		return this;
	}

	public PayTransactionStruct set_FiscalPrinterRegnum(String value) {
		_FiscalPrinterRegnum = value;
		return this;
	}
	
	public String get_CreatedDT() {
		return _CreatedDT;
	}
	
	public String get_ClientID() {
		return _ClientID;
	}

	public String get_BranchID() {
		return _BranchID;
	}
	
	public String get_PosID() {
		return _PosID;
	}

	public String get_Description() {
		return _Description;
	}	

	public String get_TerminalID() {
		return _TerminalID;
	}	

	public String get_FiscalPrinterRegnum() {
		return _FiscalPrinterRegnum;
	}

	public int get_state() {
		return _state;
	}
	
	/**
	 * Nothing in this class interprets the state numbers; they change only through these setters,
	 * and because they carry no element annotation an object rebuilt from XML starts again at 0
	 * for both.
	 */
	public PayTransactionStruct set_state(int value) {
		_state = value;
		return this;
	}
	
	public int get_subState() {
		return _subState;
	}
	
	public PayTransactionStruct set_subState(int value) {
		_subState = value;
		return this;
	}
	/**
	 * Returns the direction fixed by the field initializer; no code here ever changes it.
	 */
	public PaymentDirection getPaymentDirection() {
		return paymentDirection;
	}
}
