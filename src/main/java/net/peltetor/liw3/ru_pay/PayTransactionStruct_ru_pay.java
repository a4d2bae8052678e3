/*
 * Holds the data of one payment transaction: amounts, timestamps, receipt contacts, card and
 * fiscal document details, agent credentials and extra request parameters. The constructor sets
 * every string field except _fiscalDatetimeStr to an empty string, with _paymentType set to
 * "NONE". It also zeroes both sums and stamps the creation time, so those getters return non-null
 * values until a caller stores null. Setters return the same object, letting callers fill a
 * transaction in one chained expression, and toString yields only the transaction code.
 */
package net.peltetor.liw3.ru_pay;

import net.peltetor.liw3.payment.constants.PaymentDirection;
import net.peltetor.liw3.payment.constants.ReverseType;

public class PayTransactionStruct_ru_pay
{
    /**
     * Field initializers set these before the constructor body runs, so every instance starts as
     * an incoming payment with reverse type Cancel.
     */
    private PaymentDirection paymentDirection = PaymentDirection.INCOMING_PAYMENT;
    private ReverseType reverseType = ReverseType.Cancel;
    private String _transaction;//код транзакции
    /**
     * Starts empty, and set_canceledOfTransaction is its only writer.
     */
    private String _canceledOfTransaction; // для возвратов - номер транзакции, состоявшейся ранее
    /**
     * Both sums start at 0 and are stored exactly as given. Nothing in this class checks that
     * _sumPay matches _sumPayReq.
     */
    private double _sumPay; //сумма оплаты по чеку
    private double _sumPayReq; //запрашиваемая сумма
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis when the object is built.
     * set_createTime can replace it with any value.
     */
    private long _createTime;//время создания
    private boolean _useCash;//признак оплаты в кэшбоксе
    private String _invoice;//наз. параметра — номер инвойсов
    private String _rRN;//наз. параметра — ссылочный номер транзакции (BankRNN)
    private String _receiptPhone;//наз. параметра — номер телефона клиента
    private String _receiptEmail;//наз. параметра — e-mail клиента
    private String _paymentType;//наз. параметра — тип оплаты
    private String _pAN;//наз. параметра — номер (маска) карты
    private String _fiscalPrinterSN;//номер фискального принтера
    private String _fiscalShift;//номер фискальной смены
    private String _fiscalDocSN;//номер фискального документа
    private String _fiscalCryptoVerifCode;//контрольный знак фискального документа
    private String _fiscalDocumentNumber;//номер фискального документа
    private String _fiscalStorageNumber;//номер фискального накопителя
    private String _fiscalMark;//фискальный признак документа
    private String _saleAgentLogin;//Логин абонента
    private String _saleAgentPass;//Пароль абонента
    private String _iIN;

    /**
     * Unlike the other strings, the constructor leaves this one unset, so get_fiscalDatetimeStr
     * returns null until set_fiscalDatetimeStr is called.
     */
    private String _fiscalDatetimeStr;//дата+время в человеческом виде

    //Дополнительные параметрыв в запросе
    private String _ExternalCall;//Тип вызова (Telephony/External)
    private String _ExtID;//Идентификатор платежа на стороне партнера
    private String _ApprovalCode;//Код результата операции (кассовый параметр)

    private String _CreatedDT;
    private String _ClientID;//Идентификатор клиента
    private String _BranchID;//Идентификатор компании
    private String _PosID;
    private String _Description;//Описание депозита
    private String _TerminalID;//Номер терминала
    private String _AcquirerTranId;//Номер транзакции

    //FiscalPrinterRegnum Регистрационный номер фискального принтера
    private String _FiscalPrinterRegnum;

    /**
     * Builds a blank transaction. Only _createTime depends on the moment of construction, so two
     * fresh instances differ only in that field.
     */
    public PayTransactionStruct_ru_pay()
    {
        _transaction = "";
        _canceledOfTransaction = "";
        _sumPay = 0;//сумма оплаты по чеку
        _sumPayReq = 0;// запрашиваемая сумма
        // Read from the wall clock, so the stamp follows the device time setting at construction.
        _createTime = System.currentTimeMillis();//время создания
        _useCash = false;//признак оплаты в кэшбоксе
        _invoice = "";//наз. параметра — номер документа
        _rRN = "";//наз. параметра — ссылочный номер транзакции (BankRNN)
        _receiptPhone = "";//наз. параметра — номер телефона клиента
        _receiptEmail = "";//наз. параметра — e-mail клиента
        // The only string that starts non-empty, so an unset payment type reads as "NONE" rather
        // than as an empty string.
        _paymentType = "NONE";//наз. параметра — тип оплаты
        _pAN = "";//наз. параметра — номер (маска) карты

        _fiscalPrinterSN = "";//номер фискального принтера
        _fiscalShift = "";//номер фискальной смены
        _fiscalDocSN = "";//номер фискального документа
        _fiscalCryptoVerifCode = "";//контрольный знак фискального документа
        _fiscalDocumentNumber = "";//номер фискального документа
        _fiscalStorageNumber = "";//номер фискального накопителя
        _fiscalMark = "";//фискальный признак документа
        _saleAgentLogin = "";//Логин абонента
        _saleAgentPass = "";//Пароль абонента
        _iIN = "";

        //Дополнительные параметрыв в запросе
        _ExternalCall = "";//Тип вызова (Telephony/External)
        _ExtID = "";//Идентификатор платежа на стороне партнера
        _ApprovalCode = "";//Код результата операции (кассовый параметр)

        _CreatedDT = "";
        _ClientID = "";//Идентификатор клиента
        _BranchID = "";//Идентификатор компании
        _PosID = "";
        _Description = "";//Описание депозита
        _TerminalID = "";//Номер терминала
        _AcquirerTranId ="";//Номер транзакции

        //FiscalPrinterRegnum Регистрационный номер фискального принтера
        _FiscalPrinterRegnum = "";
    }

    /**
     * Returns just the transaction code, so a list or log line that prints the object shows that
     * code. A fresh object gives an empty string, and the result is null if set_transaction stored
     * null.
     */
    @Override
    public String toString()
    {
        return _transaction;
    }

    /**
     * Getters return the stored value as it is, with no default applied on read.
     */
    public String get_transaction()
    {
        return _transaction;
    }
    /**
     * Returns 0 on a fresh object until set_sumPay is called.
     */
    public double get_sumPay()
    {
        return _sumPay;
    }
    public long get_createTime()
    {
        return _createTime;
    }
    /**
     * False on a fresh object, since the constructor clears the flag.
     */
    public boolean is_useCash()
    {
        return _useCash;
    }
    public double get_sumPayReq()
    {
        return _sumPayReq;
    }
    public String get_canceledOfTransaction()
    {
        return _canceledOfTransaction;
    }
    public String get_invoice()
    {
        return _invoice;
    }
    public String get_rRN()
    {
        return _rRN;
    }
    public String get_receiptPhone()
    {
        return _receiptPhone;
    }
    public String get_receiptEmail()
    {
        return _receiptEmail;
    }
    public String get_paymentType()
    {
        return _paymentType;
    }
    public String get_pAN()
    {
        return _pAN;
    }
    public String get_fiscalPrinterSN()
    {
        return _fiscalPrinterSN;
    }
    public String get_fiscalShift()
    {
        return _fiscalShift;
    }
    public String get_fiscalCryptoVerifCode()
    {
        return _fiscalCryptoVerifCode;
    }
    public String get_fiscalDocSN()
    {
        return _fiscalDocSN;
    }
    public String get_fiscalDocumentNumber()
    {
        return _fiscalDocumentNumber;
    }
    public String get_fiscalStorageNumber()
    {
        return _fiscalStorageNumber;
    }
    public String get_fiscalMark()
    {
        return _fiscalMark;
    }
    public String get_saleAgentLogin()
    {
        return _saleAgentLogin;
    }
    public String get_saleAgentPass()
    {
        return _saleAgentPass;
    }
    public String get_iIN()
    {
        return _iIN;
    }



    /**
     * May return null, because the constructor does not initialize this field.
     */
    public String get_fiscalDatetimeStr()
    {
        return _fiscalDatetimeStr;
    }

    public String get_ExternalCall()
    {
        return _ExternalCall;
    }
    public String get_ExtID()
    {
        return _ExtID;
    }
    public String get_ApprovalCode()
    {
        return _ApprovalCode;
    }

    public String get_AcquirerTranId()
    {
        return _AcquirerTranId;
    }

    /**
     * Each setter stores its argument unchanged, including null, and returns this, so calls chain.
     * For example, new PayTransactionStruct_ru_pay().set_transaction("T1").set_sumPay(100.0)
     * yields an object whose get_transaction is "T1" and whose get_sumPay is 100.0.
     */
    public PayTransactionStruct_ru_pay set_transaction(String _transaction)
    {
        this._transaction = _transaction;
        return this;
    }

    /**
     * No range check is applied, so a zero or negative sum is stored as given.
     */
    public PayTransactionStruct_ru_pay set_sumPay(double _sumPay)
    {
        this._sumPay = _sumPay;
        return this;
    }

    /**
     * Replaces the construction-time stamp. No order is required between this and the other
     * setters.
     */
    public PayTransactionStruct_ru_pay set_createTime(long _createTime)
    {
        this._createTime = _createTime;
        return this;
    }

    public PayTransactionStruct_ru_pay set_useCash(boolean _useCash)
    {
        this._useCash = _useCash;
        return this;
    }

    /**
     * Independent of set_sumPay, so setting one sum leaves the other as it was.
     */
    public PayTransactionStruct_ru_pay set_sumPayReq(double _sumPayReq)
    {
        this._sumPayReq = _sumPayReq;
        return this;
    }

    public PayTransactionStruct_ru_pay set_canceledOfTransaction(String _canceledOfTransaction)
    {
        this._canceledOfTransaction = _canceledOfTransaction;
        return this;
    }

    public PayTransactionStruct_ru_pay set_invoice(String _invoice)
    {
        this._invoice = _invoice;
        return this;
    }

    public PayTransactionStruct_ru_pay set_rRN(String _rRN)
    {
        this._rRN = _rRN;
        return this;
    }

    public PayTransactionStruct_ru_pay set_receiptPhone(String _receiptPhone)
    {
        this._receiptPhone = _receiptPhone;
        return this;
    }

    public PayTransactionStruct_ru_pay set_receiptEmail(String _receiptEmail)
    {
        this._receiptEmail = _receiptEmail;
        return this;
    }
    /**
     * Overwrites the "NONE" default, and passing null makes get_paymentType return null.
     */
    public PayTransactionStruct_ru_pay set_paymentType(String _paymentType)
    {
        this._paymentType = _paymentType;
        return this;
    }
    public PayTransactionStruct_ru_pay set_pAN(String _pAN)
    {
        this._pAN = _pAN;
        return this;
    }

    public PayTransactionStruct_ru_pay set_fiscalPrinterSN(String _fiscalPrinterSN)
    {
        this._fiscalPrinterSN = _fiscalPrinterSN;
        return this;
    }
    public PayTransactionStruct_ru_pay set_fiscalShift(String _fiscalShift)
    {
        this._fiscalShift = _fiscalShift;
        return this;
    }
    public PayTransactionStruct_ru_pay set_fiscalDocSN(String _fiscalDocSN)
    {
        this._fiscalDocSN = _fiscalDocSN;
        return this;
    }

    public PayTransactionStruct_ru_pay set_fiscalDocumentNumber(String _fiscalDocumentNumber)
    {
        this._fiscalDocumentNumber = _fiscalDocumentNumber;
        return this;
    }

    public PayTransactionStruct_ru_pay set_fiscalStorageNumber(String _fiscalStorageNumber)
    {
        this._fiscalStorageNumber = _fiscalStorageNumber;
        return this;
    }

    public PayTransactionStruct_ru_pay set_fiscalMark(String _fiscalMark)
    {
        this._fiscalMark = _fiscalMark;
        return this;
    }

    public PayTransactionStruct_ru_pay set_saleAgentLogin(String _saleAgentLogin)
    {
        this._saleAgentLogin = _saleAgentLogin;
        return this;
    }

    public PayTransactionStruct_ru_pay set_saleAgentPass(String _saleAgentPass)
    {
        this._saleAgentPass = _saleAgentPass;
        return this;
    }

    public PayTransactionStruct_ru_pay set_iIN(String _iIN)
    {
        this._iIN = _iIN;
        return this;
    }

    /**
     * The only way to give _fiscalDatetimeStr a value, since the constructor does not set it.
     */
    public PayTransactionStruct_ru_pay set_fiscalDatetimeStr(String _fiscalDatetimeStr)
    {
        this._fiscalDatetimeStr = _fiscalDatetimeStr;
        return this;
    }

    public PayTransactionStruct_ru_pay set_fiscalCryptoVerifCode(String _fiscalCryptoVerifCode)
    {
        this._fiscalCryptoVerifCode = _fiscalCryptoVerifCode;
        return this;
    }

    //Дополнительные параметрыв в запросе
    public PayTransactionStruct_ru_pay set_ExternalCall(String _ExternalCall)
    {
        // The extra request fields below all start as empty strings, and each setter replaces
        // exactly one of them.
        this._ExternalCall = _ExternalCall;
        return this;
    }
    public PayTransactionStruct_ru_pay set_ExtID(String _ExtID)
    {
        this._ExtID = _ExtID;
        return this;
    }
    public PayTransactionStruct_ru_pay set_ApprovalCode(String _ApprovalCode)
    {
        this._ApprovalCode = _ApprovalCode;
        return this;
    }

    /**
     * _CreatedDT is a text field separate from _createTime, so setting one does not change the
     * other.
     */
    public PayTransactionStruct_ru_pay set_CreatedDT(String _CreatedDT)
    {
        this._CreatedDT = _CreatedDT;
        return this;
    }
    public PayTransactionStruct_ru_pay set_ClientID(String _ClientID)
    {
        this._ClientID = _ClientID;
        return this;
    }
    public PayTransactionStruct_ru_pay set_BranchID(String _BranchID)
    {
        this._BranchID = _BranchID;
        return this;
    }
    public PayTransactionStruct_ru_pay set_PosID(String _PosID)
    {
        this._PosID = _PosID;
        return this;
    }
    public PayTransactionStruct_ru_pay set_Description(String _Description)
    {
        this._Description = _Description;
        return this;
    }

    public PayTransactionStruct_ru_pay set_TerminalID(String _TerminalID)
    {
        this._TerminalID = _TerminalID;
        return this;
    }

    public PayTransactionStruct_ru_pay set_AcquirerTranId(String _AcquirerTranId)
    {
        this._AcquirerTranId = _AcquirerTranId;
        return this;
    }

    // FiscalPrinterRegnum Регистрационный номер фискального принтера
    public PayTransactionStruct_ru_pay set_FiscalPrinterRegnum(String _FiscalPrinterRegnum)
    {
        this._FiscalPrinterRegnum = _FiscalPrinterRegnum;
        return this;
    }


    /**
     * On a fresh object these getters return empty strings, since the constructor initializes each
     * field they read.
     */
    public String get_CreatedDT()
    {
        return _CreatedDT;
    }

    public String get_ClientID()
    {
        return _ClientID;
    }

    public String get_BranchID()
    {
        return _BranchID;
    }

    public String get_PosID()
    {
        return _PosID;
    }

    public String get_Description()
    {
        return _Description;
    }

    public String get_TerminalID()
    {
        return _TerminalID;
    }

    /**
     * Returns the value given to set_FiscalPrinterRegnum, or an empty string if it was never
     * called.
     */
    public String get_FiscalPrinterRegnum()
    {
        return _FiscalPrinterRegnum;
    }
}
