/*
 * Base for pay fields that holds product positions and payment transactions and derives totals,
 * prepaid amounts and the transactions that can still be reversed. A transaction with an empty
 * cancel id is a direct payment; one with a cancel id reverses the transaction with that id, and
 * sums subtract it. Lists are created lazily, and getTransaction_list drops duplicate ids on each
 * call, so the helpers built on it see deduplicated data. Login, password and payment system are
 * read through an authentication object that is created empty when absent.
 */
package net.peltetor.liw3.fields.pay;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;
import net.peltetor.liw3.connComon.constant.PaymentSystem;
import net.peltetor.liw3.connComon.enums.BarcodeUsingType;
import net.peltetor.liw3.fields.FieldBase;
import net.peltetor.liw3.fields.PaymentSystemAuthentication;
import net.peltetor.liw3.payment.entity.PaymentIboxID;
import net.peltetor.liw3.ru_pay.PayTransactionStruct_ru_pay;
import net.peltetor.liw3.ru_pay.ProductPosition;
import net.peltetor.liw3.utils.NumericUtils;

public abstract class FieldPayBase extends FieldBase {

    protected int filedOperationType = 0;

    protected boolean dontMakeCashReceipt;

    protected PaymentTags paymentTags;
    protected PaymentSystemAuthentication paymentSystemAuthentication;

    protected ArrayList<ProductPosition> product_positions;

    protected ArrayList<PayTransactionStruct> transaction_list;

    /**
     * _prepaidSum counts only while _prepaidTransactionID is empty; once an id is set, the prepaid
     * amount comes from the transactions instead.
     */
    protected double _prepaidSum;
    public CashReceiptProperty cashReceiptProperty;

    protected String _prepaidTransactionID = "";

    public FieldPayBase(UUID task_guid, int work_id, int work_idx) {
        super(task_guid, work_id, work_idx);
    }

    public PayTransactionStruct getTransactByIndex(int indx) {
        // Bounds are checked, so an out-of-range index returns null instead of throwing; the index
        // refers to the deduplicated list.
        if ((indx >= 0) && (indx < getTransaction_list().size())) {
            return getTransaction_list().get(indx);
        } else {
            return null;
        }
    }

    public ArrayList<ProductPosition> getList() {
        return getProduct_positions();
    }

    public ArrayList<PayTransactionStruct> getDirectTransactions() {
        ArrayList<PayTransactionStruct> result_list = new ArrayList<>();
        ArrayList<PayTransactionStruct> _transaction_list = this.getTransaction_list();
        for (PayTransactionStruct item : _transaction_list) {
            if (item.get_cancelTransaction().isEmpty()) {
                result_list.add(item);
            }
        }
        return result_list;
    }

    public ArrayList<PayTransactionStruct> getReverseTransactions() {
        ArrayList<PayTransactionStruct> result_list = new ArrayList<>();
        ArrayList<PayTransactionStruct> _transaction_list = this.getTransaction_list();
        for (PayTransactionStruct item : _transaction_list) {
            if (!item.get_cancelTransaction().isEmpty()) {
                result_list.add(item);
            }
        }
        return result_list;
    }

    /**
     * Returns direct transactions that no reversal points to, comparing ids without regard to
     * case. Example: direct T1 and T2 with one reversal whose cancel id is t1 leave only T2.
     */
    public ArrayList<PayTransactionStruct> getTransactionsCanRevers() {
        boolean added;
        ArrayList<PayTransactionStruct> result_list = new ArrayList<>();
        ArrayList<PayTransactionStruct> _transaction_list_revers = this.getReverseTransactions();
        ArrayList<PayTransactionStruct> transaction_list = this.getDirectTransactions();
        for (PayTransactionStruct item : transaction_list) {
            added = false;
            for (PayTransactionStruct itemRevers : _transaction_list_revers) {
                if (itemRevers.get_cancelTransaction().equalsIgnoreCase(item.get_transaction())) {
                    added = true;
                    break;
                }
            }
            if (!added) {
                result_list.add(item);
            }
        }
        return result_list;
    }

    public double getTotalSumWithUnchecked() {
        double result = 0.0;
        ArrayList<ProductPosition> _product_positions = getProduct_positions();
        for (ProductPosition product_position : _product_positions) {
            result = result + product_position.getSumWithUnchecked();
        }
        return result;
    }

    public double getTotalSum() {
        double result = 0.0;
        ArrayList<ProductPosition> _product_positions = getProduct_positions();
        for (ProductPosition product_position : _product_positions) {
            result = result + product_position.getSum();
        }
        // Rounding happens once on the total, not per position.
        return NumericUtils.RoundDouble(result, 2);
    }

    public int addPosition(String ean13, ProductPosition item) {
        return 0;
    }

    public boolean addPosition(ProductPosition item) {
        if (product_positions == null) product_positions = new ArrayList<>();
        return product_positions.add(item);
    }

    /**
     * Direct payments add and reversals subtract. Example: payments of 100 and 50 plus a reversal
     * of the 100 give 50. Null items are skipped, and TextUtils.isEmpty treats a null cancel id as
     * empty.
     */
    public double getSumTransactions() {
        if (transaction_list == null) transaction_list = new ArrayList<>();
        double result = 0;
        PayTransactionStruct item;
        // The loop condition calls getTransaction_list, which deduplicates before the first item
        // is read, so the field indexed below is already the deduplicated list.
        for (int i = 0; i < getTransaction_list().size(); i++) {
            item = transaction_list.get(i);
            if (item != null) {
                if (TextUtils.isEmpty(item.get_cancelTransaction())) {
                    result += item.get_sumPay();
                } else {
                    result -= item.get_sumPay();
                }
            }
        }

        return result;
    }

    /**
     * Same sign rule as getSumTransactions, limited to items whose payment type is exactly
     * PREPAID; Objects.equals keeps a null type from throwing.
     */
    public double getSumTransactionsPrepaid() {
        if (transaction_list == null) transaction_list = new ArrayList<>();
        double result = 0;
        PayTransactionStruct item;
        for (int i = 0; i < getTransaction_list().size(); i++) {
            item = transaction_list.get(i);
            if ((item != null) && Objects.equals(item.get_paymentType(), "PREPAID")) {
                if (TextUtils.isEmpty(item.get_cancelTransaction())) {
                    result += item.get_sumPay();
                } else {
                    result -= item.get_sumPay();
                }
            }
        }

        return result;
    }

    /**
     * With no prepaid transaction id, returns the stored _prepaidSum; otherwise nets that id's
     * payment against reversals of it, matching ids without regard to case. Example: a prepaid
     * payment of 200 and a reversal of it give 0.
     */
    public double get_prepaidSum() {
        double result = 0;
        if (_prepaidTransactionID.isEmpty()){
            result = _prepaidSum;
        }else{
            ArrayList<PayTransactionStruct> transaction_list = getTransaction_list();
            for (PayTransactionStruct transact : transaction_list) {
                if (transact.get_transaction().equalsIgnoreCase(_prepaidTransactionID)) {
                    result += transact.get_sumPay();
                }
                // предоплата могла быть отменена
                if (transact.get_cancelTransaction().equalsIgnoreCase(_prepaidTransactionID)) {
                    result -= transact.get_sumPay();
                }
            }
        }
        return result;
    }

    public void set_prepaidSum(double _prepaidSum) {
        this._prepaidSum = _prepaidSum;
    }

    /**
     * getPaymentSystemAuthentication never returns null, so with nothing set this returns null
     * rather than throwing; the same holds for login and password.
     */
    public PaymentSystem get_payType() {
        return getPaymentSystemAuthentication().paymentSystem;
    }

    /**
     * Reads the stored list without the deduplication getTransaction_list applies, and casts the
     * item to PayTransactionStruct_ru_pay. An empty list or an index at or past the size gives an
     * empty string.
     */
    public String  get_transactionByIndx(int indx){
        if (transaction_list==null) transaction_list = new  ArrayList<>() ;
        String result = "";
        if ((transaction_list.size() != 0) && (indx < transaction_list.size())){
            PayTransactionStruct_ru_pay item = (PayTransactionStruct_ru_pay)transaction_list.toArray()[indx];
            if (item != null){ result = item.get_transaction(); }
        }
        return result;
    }
    public int get_countTransaction(){
        if (transaction_list==null) transaction_list = new  ArrayList<>() ;
        return transaction_list.size();
    }

    public String get_payLogin() {
        return getPaymentSystemAuthentication().payLogin;
    }

    public String get_payPassword() {
        return getPaymentSystemAuthentication().payPassword;
    }

    /**
     * Deduplication may swap in a new list object, so a list passed to setTransaction_list or
     * fetched earlier can stop being the stored one; fetch it again rather than keeping a
     * reference.
     */
    public ArrayList<PayTransactionStruct> getTransaction_list() {
        if (transaction_list==null) transaction_list = new  ArrayList<>();
        if (transaction_list.size() > 1){ removeDuplicates(); }
        return transaction_list;
    }

    /**
     * Keeps one item per exact transaction id, the last one seen. Items stay in the order in
     * which their ids first appeared.
     */
    private void removeDuplicates() {
        Map<String, PayTransactionStruct> map = new LinkedHashMap<>();
        for(PayTransactionStruct item: transaction_list){
            map.put(item.get_transaction(), item);
        }
        transaction_list = new ArrayList<>(map.values());
    }
    /**
     * Skips an item whose id already exists, ignoring case; otherwise adds it only when its ExtID
     * matches, ignoring case, the external id built from this field's task_guid, work_idx and id.
     * A mismatch is logged and the item dropped.
     */
    public void addTransaction(PayTransactionStruct item) {
        boolean found = false;
        ArrayList<PayTransactionStruct> transaction_list = getTransaction_list();
        for (PayTransactionStruct _item : transaction_list) {
            if (_item.get_transaction().equalsIgnoreCase(item.get_transaction())) { found = true; }
        }
        if (!found) {

            PaymentIboxID tempIboxID = new PaymentIboxID(task_guid,work_idx,(int)id);
            String paymentExternalTxt = tempIboxID.toFullExternalString();

            if (item.get_ExtID().equalsIgnoreCase(paymentExternalTxt)) {
                // Calling getTransaction_list again matters: with more than one item it builds a
                // new list on each call, so an item added to the earlier local reference would be
                // lost.
                getTransaction_list().add(item);
            }else{
                MLog.Companion.e(this.getClass().getSimpleName()+".addTransaction()",
                        "Попытка прикрепить транзакцию поля "+item.get_ExtID()+" к полю "+paymentExternalTxt);
            }

        }
    }

    public void setTransaction_list(ArrayList<PayTransactionStruct> transaction_list) {
        this.transaction_list = transaction_list;
    }

    public ArrayList<ProductPosition> getProduct_positions() {
        if (product_positions == null) product_positions = new ArrayList<>();
        return product_positions;
    }

    public void setProduct_positions(ArrayList<ProductPosition> product_positions) {
        this.product_positions = product_positions;
    }

    public boolean isDontMakeCashReceipt() {
        return dontMakeCashReceipt;
    }

    public PaymentTags getPaymentTags() {
        return paymentTags;
    }

    public void setPaymentTags(PaymentTags paymentTags) {
        this.paymentTags = paymentTags;
    }

    /**
     * Creates and stores an empty instance when none is set, so callers always get an object,
     * though its fields may be null.
     */
    public PaymentSystemAuthentication getPaymentSystemAuthentication() {
        if (paymentSystemAuthentication==null) paymentSystemAuthentication = new PaymentSystemAuthentication();
        return paymentSystemAuthentication;
    }

    public void setPaymentSystemAuthentication(PaymentSystemAuthentication paymentSystemAuthentication) {
        this.paymentSystemAuthentication = paymentSystemAuthentication;
    }

    public int getCheckedCount() {
        int result = 0;
        if (product_positions != null) {
            for (ProductPosition position : product_positions) {
                if (position._checked) {
                    result += 1;
                }
            }
        }
        return result;
    }

    /**
     * Adds get_sumCost of positions whose _checked equals the argument, so true and false split
     * the list into two complementary sums, neither rounded.
     */
    public double getSum(boolean checked) {
        double result = 0;
        if (product_positions != null) {
            for (ProductPosition position : product_positions) {
                if (position._checked == checked) result += position.get_sumCost().doubleValue();
            }
        }
        return result;
    }

    public ArrayList<ProductPosition> getShortList(boolean checked) {
        ArrayList<ProductPosition> result = new ArrayList<>();
        if (product_positions != null) {
            for (ProductPosition position : product_positions) {
                if (position._checked == checked) result.add(position);
            }
        }
        return result;
    }

    /**
     * With a prepaid transaction id set, that payment is already in the transaction list and
     * counted by getSumTransactions, so _prepaidSum is added only when the id is empty.
     */
    public double getTotalPayedSum(){
        double resultPay = getSumTransactions();
        if (_prepaidTransactionID.isEmpty()) resultPay += _prepaidSum;
        return resultPay;
    }

    /**
     * Возвращает общее количество товара и добавленное количество по позициям с данным типом ШК
     * @return  список из двух значений
     * */
    public ArrayList<Integer>  getTotalCountBarcodesAdded(BarcodeUsingType barcode_types_list ) {
        // With no positions list the result is empty rather than two zeros, so callers must check
        // its size before reading index 0 or 1.
        ArrayList<Integer> result = new ArrayList<>();
        if (product_positions != null) {
            int resCount = 0;
            int resAmount = 0;
            for (ProductPosition position : product_positions) {
                if ((position.barcodeItemParam != null) &&
                        (position.barcodeItemParam.getBarcode_types_list().contains(barcode_types_list))) {
                    resCount += (int) position.getProductCount();
                    resAmount += (int) position._count;
                }
            }
            result.add(0,resCount);
            result.add(1,resAmount);
        }
        return result;
    }

    /**
     * For each position matching the given barcode type in the same way as
     * getTotalCountBarcodesAdded, sets _count to getProductCount, so the second value that method
     * returns then equals the first, apart from int truncation.
     */
    public void reduceAmountBarcodeQuantity(BarcodeUsingType barcode_types_list){
        if (product_positions != null) {
            for (ProductPosition position : product_positions) {
                if ((position.barcodeItemParam != null) &&
                        (position.barcodeItemParam.getBarcode_types_list().contains(barcode_types_list))) {
                    position._count = position.getProductCount();
                }
            }
        }
    }

}
