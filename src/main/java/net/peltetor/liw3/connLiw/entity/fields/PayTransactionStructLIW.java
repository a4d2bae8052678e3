/*
 * Carries one payment transaction for XML exchange under the element "APayTransaction". It uses
 * Simple XML with every element optional and unknown ones ignored, so an absent element leaves the
 * field initializer in place. Besides amounts, times and identifiers, it holds fiscal receipt
 * data, receipt contact data and sale agent credentials. Every field is a string except the two
 * amounts, the cash flag and the creation time. Getters return fields directly, and every setter
 * returns this, so a caller can build a transaction in one chained expression before
 * serialization. No method here validates, compares or derives a value.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "APayTransaction", strict = false)
public class PayTransactionStructLIW {

        @Element(name = "Transaction", required = false)
        private String _transaction = "";

        @Element(name = "CancelTransaction", required = false)
        private String _cancelTransaction = "";

        /**
         * The paid sum and the requested sum are separate doubles. Nothing here checks one against
         * the other, so a caller that needs them to match must check that itself.
         */
        @Element(name = "SumPay", required = false)
        private double _sumPay = 0.0;
        @Element(name = "SumPayReq", required = false)
        private double _sumPayReq = 0.0;
        @Element(name = "CreateTime", required = false)
        private long _createTime = System.currentTimeMillis();
        @Element(name = "UseCash", required = false)
        private boolean _useCash = false;
        @Element(name = "Invoice", required = false)
        private String _invoice = "";
        @Element(name = "RRN", required = false)
        private String _rRN = "";
        @Element(name = "ReceiptPhone", required = false)
        private String _receiptPhone = "";
        @Element(name = "ReceiptEmail", required = false)
        private String _receiptEmail = "";
        @Element(name = "PaymentType", required = false)
        private String _paymentType = "NONE";
        @Element(name = "PAN", required = false)
        private String _pAN = "";

        @Element(name = "FiscalPrinterSN", required = false)
        private String _fiscalPrinterSN = "";

        @Element(name = "FiscalShift", required = false)
        private String _fiscalShift = "";
        @Element(name = "FiscalDocSN", required = false)
        private String _fiscalDocSN = "";

        @Element(name = "FiscalCryptoVerifCode", required = false)
        private String _fiscalCryptoVerifCode = "";

        @Element(name = "FiscalDocumentNumber", required = false)
        private String _fiscalDocumentNumber = "";

        @Element(name = "FiscalStorageNumber", required = false)
        private String _fiscalStorageNumber = "";

        @Element(name = "FiscalMark", required = false)
        private String _fiscalMark = "";

        @Element(name = "SaleAgentLogin", required = false)
        private String _saleAgentLogin = "";
        @Element(name = "SaleAgentPass", required = false)
        private String _saleAgentPass = "";

        @Element(name = "IIN", required = false)
        private String _iIN = "";

        /**
         * The fields from here on use capitalized names after the underscore, matching their
         * element names. Their accessors follow the same spelling.
         */
        @Element(name = "ExternalCall", required = false)
        private String _ExternalCall = "";

        @Element(name = "ExtID", required = false)
        private String _ExtID = "";

        @Element(name = "ApprovalCode", required = false)
        private String _ApprovalCode = "";

        @Element(name = "AcquirerTranId", required = false)
        private String _AcquirerTranId = ""; // код транзакции

        @Element(name = "FiscalDatetimeStr", required = false)
        private String _fiscalDatetimeStr = "";


        /**
         * Free-text creation date, independent of the numeric _createTime. Setting one does not
         * update the other.
         */
        @Element(name = "CreatedDT", required = false)
        private String _CreatedDT = "";
        @Element(name = "ClientID", required = false)
        private String _ClientID = "";
        @Element(name = "BranchID", required = false)
        private String _BranchID = "";
        @Element(name = "PosID", required = false)
        private String _PosID = "";
        @Element(name = "Description", required = false)
        private String _Description = "";
        @Element(name = "TerminalID", required = false)
        private String _TerminalID = "";
        @Element(name = "FiscalPrinterRegnum", required = false)
        private String _FiscalPrinterRegnum = "";

        /**
         * Simple XML creates instances through this constructor, and that is when _createTime
         * receives its initial value.
         */
        public PayTransactionStructLIW() {
        }

    /**
     * Returns only the transaction identifier, so string conversion, logging or list display show
     * the ID and no amounts. It returns null if set_transaction(null) was called.
     */
    @Override
    public String toString() {
        return _transaction;
    }

    /**
     * The getters return the stored values unchanged; a null passed to a setter comes back as
     * null.
     */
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

    public String get_ApprovalCode() {
        return _ApprovalCode;
    }

    public String get_AcquirerTranId() {
        return _AcquirerTranId;
    }

    /**
     * Each setter returns this so that calls can chain, for example new
     * PayTransactionStructLIW().set_transaction(id).set_sumPay(100.0). None of them checks its
     * argument.
     */
    public PayTransactionStructLIW set_transaction(String _transaction) {
            this._transaction = _transaction;
            return  this;
        }

        public PayTransactionStructLIW set_sumPay(double _sumPay) {
            this._sumPay = _sumPay;
            return  this;
        }

        /**
         * Replaces the construction-time default. Call it when the transaction should carry an
         * earlier or external creation instant.
         */
        public PayTransactionStructLIW set_createTime(long _createTime) {
            this._createTime = _createTime;
            return  this;
        }

        public PayTransactionStructLIW set_useCash(boolean _useCash) {
            this._useCash = _useCash;
            return  this;
        }

        public PayTransactionStructLIW set_sumPayReq(double _sumPayReq) {
            this._sumPayReq = _sumPayReq;
            return  this;
        }

        public PayTransactionStructLIW set_cancelTransaction(String _cancelTransaction) {
            this._cancelTransaction = _cancelTransaction;
            return  this;
        }

        public PayTransactionStructLIW set_invoice(String _invoice) {
            this._invoice = _invoice;
            return  this;
        }

        public PayTransactionStructLIW set_rRN(String _rRN) {
            this._rRN = _rRN;
            return  this;
        }
        public PayTransactionStructLIW set_receiptPhone(String _receiptPhone) {
            this._receiptPhone = _receiptPhone;
            return  this;
        }
        public PayTransactionStructLIW set_receiptEmail(String _receiptEmail) {
            this._receiptEmail = _receiptEmail;
            return  this;
        }
        /**
         * Any string is accepted, including null, which replaces the NONE default.
         */
        public PayTransactionStructLIW set_paymentType(String _paymentType) {
            this._paymentType = _paymentType;
            return  this;
        }
        public PayTransactionStructLIW set_pAN(String _pAN) {
            this._pAN = _pAN;
            return  this;
        }
        public PayTransactionStructLIW set_fiscalPrinterSN(String _fiscalPrinterSN) {
            this._fiscalPrinterSN = _fiscalPrinterSN;
            return  this;
        }

    /**
     * Like the other fiscal receipt setters, it stores the string as given, with no format or
     * length check.
     */
    public PayTransactionStructLIW set_fiscalShift(String _fiscalShift) {
        this._fiscalShift = _fiscalShift;
        return  this;
    }

    public PayTransactionStructLIW set_fiscalDocSN(String _fiscalDocSN) {
        this._fiscalDocSN = _fiscalDocSN;
        return  this;
    }

    public PayTransactionStructLIW set_fiscalDocumentNumber(String _fiscalDocumentNumber) {
        this._fiscalDocumentNumber = _fiscalDocumentNumber;
        return  this;
    }

    public PayTransactionStructLIW set_fiscalStorageNumber(String _fiscalStorageNumber) {
        this._fiscalStorageNumber = _fiscalStorageNumber;
        return  this;
    }

    public PayTransactionStructLIW set_fiscalMark(String _fiscalMark) {
        this._fiscalMark = _fiscalMark;
        return  this;
    }

    public PayTransactionStructLIW set_saleAgentLogin(String _saleAgentLogin) {
        this._saleAgentLogin = _saleAgentLogin;
        return  this;
    }

    public PayTransactionStructLIW set_saleAgentPass(String _saleAgentPass) {
        this._saleAgentPass = _saleAgentPass;
        return  this;
    }

    public PayTransactionStructLIW set_iIN(String _iIN) {
        this._iIN = _iIN;
        return  this;
    }

    /**
     * The fiscal date and time are kept as text. Nothing here parses them or relates them to
     * _createTime.
     */
    public PayTransactionStructLIW set_fiscalDatetimeStr(String _fiscalDatetimeStr) {
        this._fiscalDatetimeStr = _fiscalDatetimeStr;
        return  this;
    }
    public PayTransactionStructLIW set_fiscalCryptoVerifCode(String _fiscalCryptoVerifCode) {
        this._fiscalCryptoVerifCode = _fiscalCryptoVerifCode;
        return  this;
    }

    /**
     * The parameter is lowercase but sets the capitalized _ExternalCall field.
     */
    public PayTransactionStructLIW set_ExternalCall(String _externalCall) {
        this._ExternalCall = _externalCall;
        return  this;
    }
    public PayTransactionStructLIW set_ExtID(String _ExtID) {
        this._ExtID = _ExtID;
        return  this;
    }
    public PayTransactionStructLIW set_ApprovalCode(String _ApprovalCode) {
        this._ApprovalCode = _ApprovalCode;
        return  this;
    }

    /**
     * Sets only the text date. _createTime keeps its own value.
     */
    public PayTransactionStructLIW set_CreatedDT(String _CreatedDT) {
        this._CreatedDT = _CreatedDT;
        return this;
    }

    public PayTransactionStructLIW set_ClientID(String _ClientID) {
        this._ClientID = _ClientID;
        return this;
    }

    public PayTransactionStructLIW set_BranchID(String _BranchID) {
        this._BranchID = _BranchID;
        return this;
    }
    public PayTransactionStructLIW set_PosID(String _PosID) {
        this._PosID = _PosID;
        return this;
    }
    public PayTransactionStructLIW set_Description(String _Description) {
        this._Description = _Description;
        return this;
    }
    public PayTransactionStructLIW set_TerminalID(String _TerminalID) {
        this._TerminalID = _TerminalID;
        return this;
    }

    /**
     * Stores the code read back through get_AcquirerTranId.
     */
    public PayTransactionStructLIW set_AcquirerTranId(String _AcquirerTranId) {
        this._AcquirerTranId = _AcquirerTranId;
        return this;
    }

    public PayTransactionStructLIW set_FiscalPrinterRegnum(String _FiscalPrinterRegnum) {
        this._FiscalPrinterRegnum = _FiscalPrinterRegnum;
        return this;
    }

    /**
     * Getters for the capitalized group return their fields directly, in the same way as the
     * earlier getters.
     */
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

    /**
     * Returns the value set through set_FiscalPrinterRegnum or read from the FiscalPrinterRegnum
     * element, and empty otherwise.
     */
    public String get_FiscalPrinterRegnum() {
        return _FiscalPrinterRegnum;
    }


// class PayTransactionStructLIW
}
