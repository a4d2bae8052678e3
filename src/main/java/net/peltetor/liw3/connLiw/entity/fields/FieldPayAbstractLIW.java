/*
 * Holds the payment settings and history shared by payable fields, read from XML by Simple XML.
 * These cover aggregator credentials, pay type, receipt contacts, a prepaid amount, and two
 * optional lists, Transactions and Positions. Subclasses override getCostTotal, getAmountToPaid
 * and setPay, which here return 0 or do nothing. A subclass records a payment by calling
 * addTransaction and then addPosition with that transaction's ID. Either list may stay null after
 * parsing; addTransaction, addPosition and get_transaction create it on demand. getSumTransact
 * nets the amounts, subtracting any transaction that names a cancel transaction.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;

public class FieldPayAbstractLIW extends FieldEntityLIW {

    //Type of new pay system
    @Element(name = "PayType", required = false)
    private int _payType;

    //InputType Erminated "" or "0" Not terminated "1" or other rows
    @Element(name = "PayInputType", required = false)
    private String _payInputType;

    //Login of aggregator
    @Element(name = "PayLogin", required = false)
    private String _payLogin;

    //Password of aggregator
    @Element(name = "PayPassword", required = false)
    private String _payPassword;

    //Admin mode: 0 - no admins, 1 - admins, 2 - admin mode on
    @Element(name = "CommentMode", required = false)
    private byte _commentMode;

    //Canceled transaction
    @Element(name = "CancelTransaction", required = false)
    private String _cancelTransaction;

    //Правая часть чека (для СБП)
    @Element(name = "HeaderCheck", required = false)
    private String _headerCheck;

    //Левая часть чека" (для СБП)
    @Element(name = "FooterCheck", required = false)
    private String _footerCheck;

    //Использовать платежную систему при нулевой стоимости
    //Для заказа пополнения с нулевой стоимостью необходимо, чтобы опций UsePaySystemOnZero="false" и CancelTransacion=""
    @Element(name = "UsePaySystemOnZero", required = false)
    private boolean _blockBtnEmptyCost;

    //Текст под кнопкой Оплатить
    @Element(name = "Description", required = false)
    private String _description;

    //Номер телефона для отправки чека
    @Element(name = "ReceiptPhone", required = false)
    private String _receiptPhone;

    //Адрес электронной почты для отправки чека
    @Element(name = "ReceiptEmail", required = false)
    private String _receiptEmail;

    //Тупо промежуточная сумма с которой надо начинать проведение платежей
    @Element(name = "Prepaid", required = false)
    private double _prepaid;

    //Список транзакций
    @ElementList(inline = true, required = false)
    @Path("Transactions")
    private ArrayList<PayTransactionStructLIW> _transaction;

    //Список позиций под транзакции
    @ElementList(inline = true, required = false)
    @Path("Positions")
    private ArrayList<PayPositionStructLIW> _position;

    //Признак
    @Element(name = "UseReturn", required = false)
    private boolean _useReturn;

    //Все тонкости режима работы психованные параметры платежной системы
    @Element(name = "PaymentParams", required = false)
    private PaymentParamsLIW _payParams;


    /**
     * Returns 0 here; FieldPayCustomEntityLIW overrides it with the cost total minus the prepaid
     * amount.
     */
    public double getAmountToPaid() {
        return 0;
    }

    /**
     * Returns 0 here; subclasses with priced positions override it.
     */
    public double getCostTotal() {
        return 0;
    }

    /**
     * Does nothing here; the subclasses shown override it to record a transaction and its
     * positions.
     */
    public void setPay(PaymentResultLIW liw) {

    }

    /**
     * True when CancelTransaction is neither null nor empty.
     */
    public boolean isCancelPaid() {
        return !TextUtils.isEmpty(_cancelTransaction);
    }

    /**
     * True once the list holds any transaction, reversals included, so a payment followed by its
     * reversal still reports true.
     */
    public boolean isPaid() {
        return _transaction.size() > 0;
    }

    /**
     * Linear search for the first position whose value equals the argument. Any exception during
     * the search, such as one from a position with a null value, is swallowed and reported as
     * null, the same as no match.
     */
    public PayPositionStructLIW getPositionByValue(String value){
        try {
            if (_position == null) return null;
            for(int i=0; i<_position.size(); i++){
                PayPositionStructLIW position=_position.get(i);
                if(position != null && position.get_value().equals(value)){
                    return position;
                }
            }
        }catch (Exception ex){ return null;}
        return null;
    }

    /**
     * A value counts as paid once a position with that value is in the Positions list, whether it
     * was parsed or added by addPosition.
     */
    public boolean isPaidPosition(String value) {
        return getPositionByValue(value) != null;
    }

    /**
     * Builds a PayTransactionStructLIW from the payment result, appends it and returns its index.
     * A null result or an amount of zero or less returns -1 and adds nothing. Any exception while
     * copying, such as from a null payment type, is rethrown as a RuntimeException with a prefixed
     * message.
     */
    public int addTransaction(PaymentResultLIW paymentResultLIW, double sumPayReq, String cancelTransaction) {
        try{
            // Because of this check, a zero-sum payment leaves no transaction behind.
            if(paymentResultLIW==null || paymentResultLIW.get_amount()<=0){ return -1; };

            PayTransactionStructLIW transaction=new PayTransactionStructLIW();
            // useCash is set only when the payment type is exactly "CASH"; the type string is also
            // stored unchanged.
            transaction
                    .set_transaction(paymentResultLIW.get_transactionID())
                    .set_sumPay(paymentResultLIW.get_amount())
                    .set_createTime(paymentResultLIW.get_paymentTime())
                    .set_useCash(paymentResultLIW.get_paymentType().equals("CASH"))
                    .set_sumPayReq(sumPayReq)
                    .set_cancelTransaction(cancelTransaction)
                    .set_invoice(paymentResultLIW.get_invoice())
                    .set_rRN(paymentResultLIW.get_rRN())
                    .set_receiptPhone(paymentResultLIW.get_receiptPhone())
                    .set_receiptEmail(paymentResultLIW.get_receiptEmail())
                    .set_paymentType(paymentResultLIW.get_paymentType())
                    .set_pAN(paymentResultLIW.get_pAN())
                    .set_fiscalPrinterSN(paymentResultLIW.get_fiscalPrinterSN())
                    .set_fiscalShift(paymentResultLIW.get_fiscalShift())
                    .set_fiscalDocSN(paymentResultLIW.get_fiscalDocSN())
                    .set_fiscalDocumentNumber(paymentResultLIW.get_fiscalDocumentNumber())
                    .set_fiscalStorageNumber(paymentResultLIW.get_fiscalStorageNumber())
                    .set_fiscalMark(paymentResultLIW.get_fiscalMark())
                    .set_saleAgentLogin(paymentResultLIW.get_saleAgentLogin())
                    .set_saleAgentPass(paymentResultLIW.get_saleAgentPass())
                    .set_iIN(paymentResultLIW.get_iIN())
                    .set_fiscalDatetimeStr(paymentResultLIW.get_fiscalDatetime())
                    //новые
                    .set_ExternalCall(paymentResultLIW.get_ExternalCall())
                    .set_ExtID(paymentResultLIW.get_ExtID())
                    .set_ApprovalCode(paymentResultLIW.get_ApprovalCode())
                    .set_CreatedDT(paymentResultLIW.get_CreatedDT())
                    .set_ClientID(paymentResultLIW.get_ClientID())
                    .set_BranchID(paymentResultLIW.get_BranchID())
                    .set_PosID(paymentResultLIW.get_PosID())
                    .set_Description(paymentResultLIW.get_Description())
                    .set_TerminalID(paymentResultLIW.get_TerminalID())
                    .set_AcquirerTranId(paymentResultLIW.get_AcquirerTranId())
                    .set_FiscalPrinterRegnum(paymentResultLIW.get_FiscalPrinterRegnum());
            // Creates the list on first use, because parsing leaves it null when the XML has no
            // Transactions.
            if(_transaction == null) { _transaction =new ArrayList<>();}
            // The new entry is last, so its index is size minus 1; the first transaction gets
            // index 0.
            if(_transaction.add(transaction)){return (_transaction.size() - 1);}
        }catch (Exception ex){ throw new RuntimeException("FieldPayAbstract.addTransaction: " + ex.getMessage());}
        return -1;
    }

    /**
     * Copies name, value, count, cost, tax, product flag, barcode and coefficient from the item
     * into a new PayPositionStructLIW tagged with the transaction ID. It appends the copy and
     * returns its index, creating the list on first use.
     */
    public int addPosition(String transactionID, ItemPositionStructLIW itemPosition){
        if(_position==null){ _position=new ArrayList<>();}
        PayPositionStructLIW posPayStr=new PayPositionStructLIW(
                transactionID,
                itemPosition.get_nameItem(),
                itemPosition.get_valueItem(),
                itemPosition.get_count(),
                itemPosition.get_costPosition(),
                itemPosition.get_tax(),
                itemPosition.is_product(),
                itemPosition.get_barCode(),
                itemPosition.get_coeff()
        );
        if(_position.add(posPayStr)){ return _position.size()-1;}
        return -1;
    }

    /**
     * A transaction with an empty cancel transaction adds its sum, and one that names a cancel
     * transaction subtracts it; null entries are skipped. Example: a 100.0 payment plus a 30.0
     * reversal gives 70.0.
     */
    public double getSumTransact(){
        double sum=0;
        for(int i=0; i<_transaction.size(); i++){
            PayTransactionStructLIW transactionStruct=_transaction.get(i);
            if(transactionStruct != null){
                if(TextUtils.isEmpty(transactionStruct.get_cancelTransaction())){
                    sum=sum+transactionStruct.get_sumPay();
                }else{
                    sum=sum-transactionStruct.get_sumPay();
                }
            }
        }
        return sum;
    }

    public int getCountTransact() {
        return _transaction.size();
    }

    /**
     * Returns null for an index outside 0 to size minus 1 instead of throwing.
     */
    public PayTransactionStructLIW getTransactByIndex(int index){
        if(index < 0 || index>=_transaction.size()){
            return null;
        }
        return _transaction.get(index);
    }

    /**
     * Creates the list on first call and returns the internal list itself, so a caller's changes
     * alter this field.
     */
    public List<PayTransactionStructLIW> get_transaction() {
        if(_transaction == null) { _transaction =new ArrayList<>();}
        return _transaction;
    }

    /**
     * Returns a new copy, or a new empty list when none exists, so a caller's changes never reach
     * this field; unlike get_transaction it does not store the empty list.
     */
    public List<PayPositionStructLIW> get_position() {
        if(_position == null) { return new ArrayList<>();}
        return new ArrayList<>(_position);
    }

    public double get_prepaid() {
        return _prepaid;
    }

    public int get_payType() {
        return _payType;
    }

    public String get_cancelTransaction() {
        return _cancelTransaction;
    }

    /**
     * Returns the transaction ID at the index, or "" when the list is empty, the index is at or
     * past the end, or the entry is null.
     */
    public String get_transactionByIndx(int indx){
        if(_transaction.size() == 0 || indx >= _transaction.size()){
            return "";
        }else{
            PayTransactionStructLIW tStr=(PayTransactionStructLIW)_transaction.toArray()[indx];
            if(tStr!=null){ return tStr.get_transaction();}
        }
        return "";
    }

    public int get_countTransaction() {
        return _transaction.size();
    }

    public String get_payLogin() {
        return _payLogin;
    }

    public String get_payPassword() {
        return _payPassword;
    }

    public String get_headerCheck() {
        return _headerCheck;
    }

    public String get_footerCheck() {
        return _footerCheck;
    }

    public boolean is_blockBtnEmptyCost() {
        return _blockBtnEmptyCost;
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

    public PaymentParamsLIW get_payParams() {
        return _payParams;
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
     * Replaces the list as a whole; passing null returns the field to the state it has when the
     * XML omits Transactions.
     */
    public void set_transaction(ArrayList<PayTransactionStructLIW> _transaction) {
        this._transaction = _transaction;
    }

    public void set_position(ArrayList<PayPositionStructLIW> _position) {
        this._position = _position;
    }

    public void set_payParams(PaymentParamsLIW _payParams) {
        this._payParams = _payParams;
    }


}
