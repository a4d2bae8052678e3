/*
 * Holds a pay field with a PosList of priced item positions, read by Simple XML. getCostTotal sums
 * the checked positions, rounding each to two places, and getAmountToPaid subtracts the prepaid
 * amount from that sum. setPay and setReturnPay record one transaction through addTransaction.
 * They then record one PayPositionStructLIW for each checked item under that transaction's ID, so
 * the stored positions match the selection at the moment of payment. Lookups by value or barcode
 * return the first match and skip null entries.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "AFieldPayCustom", strict = false)
public class FieldPayCustomEntityLIW extends FieldPayAbstractLIW {

    //Список позиций
    @ElementList(inline = true, required = false)
    @Path("PosList")
    public ArrayList<ItemPositionStructLIW> _listElement = new ArrayList<>();

    public int getListCount() {
        return _listElement.size();
    }

    /**
     * Returns the backing list itself rather than a copy.
     */
    public ArrayList<ItemPositionStructLIW> get_list() {
        return _listElement;
    }


    /**
     * Each checked line is its sum cost times its coefficient, rounded HALF_UP to two places
     * before adding. Example: sum cost 10.005 with coefficient 1 adds 10.01. Unchecked and null
     * items add nothing, and the total becomes a double only at the end.
     */
    @Override
    public double getCostTotal() {
        BigDecimal sum = new BigDecimal("0");

        for (int i = 0; i < _listElement.size(); i++) {
            ItemPositionStructLIW tacePos = _listElement.get(i);
            if (tacePos != null && tacePos.is_checked()) {
                sum = sum.add(tacePos.get_sumCost().multiply(BigDecimal.valueOf(tacePos.get_coeff())).setScale(2, RoundingMode.HALF_UP));
            }
        }
        return sum.doubleValue();
    }

    /**
     * Example: a cost total of 150.00 with prepaid 50.0 gives 100.0; a prepaid amount above the
     * total gives a negative result.
     */
    @Override
    public double getAmountToPaid() {

        return getCostTotal()-get_prepaid();
    }

    /**
     * Counts items that are both marked as products and checked, and skips null entries.
     */
    public int getSelectCountProduct(){
        int count= 0;

        for(int i=0;i<_listElement.size(); i++){
            ItemPositionStructLIW positionStructLIW=_listElement.get(i);
            if(positionStructLIW != null && positionStructLIW.is_product() && positionStructLIW.is_checked()){
                count++;
            }
        }

        return count;
    }

    /**
     * Returns the index of the first item whose value equals the argument, or -1 for a null or
     * empty argument or when nothing matches.
     */
    public int getIndexByValue(String value){
        if(TextUtils.isEmpty(value)) return -1;

        for(int i=0; i<_listElement.size(); i++){
            ItemPositionStructLIW position=_listElement.get(i);
            if(position != null && value.equals(position.get_valueItem())){
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first item whose barcode equals the argument, or null for a null or empty
     * barcode or when nothing matches.
     */
    public ItemPositionStructLIW getItemByBarcode(String barCode){
        if(TextUtils.isEmpty(barCode)) return null;

        for(int i=0; i<_listElement.size(); i++){
            ItemPositionStructLIW item = _listElement.get(i);
            if(item != null && barCode.equals(item.get_barCode())){
                return item;
            }
        }

        return null;
    }

    /**
     * Copies credentials into the result when the pay type is not negative. When addTransaction
     * rejects the payment with -1, no positions are recorded. Any exception becomes a
     * RuntimeException that carries only the original message.
     */
    @Override
    public void setPay(PaymentResultLIW paymentResultLIW) {
        try {
            if(get_payType() >= 0) {
                paymentResultLIW.set_saleAgentLogin(get_payLogin());
                paymentResultLIW.set_saleAgentPass(get_payPassword());
            }

            int indxTrans=  addTransaction(paymentResultLIW, 0, get_cancelTransaction());

            if(indxTrans >= 0) {
                PayTransactionStructLIW transactionStruct = getTransactByIndex(indxTrans);
                if (transactionStruct != null) {
                    for (int i = 0; i < get_list().size(); i++) {
                        // Only checked items are recorded, each under the new transaction's ID.
                        if (get_list().get(i).is_checked()) {
                            addPosition(transactionStruct.get_transaction(), get_list().get(i));
                        }
                    }
                }
            }

        }catch (Exception ex){ throw new RuntimeException("FieldCustomPay.setPay: " + ex.getMessage());
        }
    }

    /**
     * Follows the same steps as setPay, but ties the transaction to the given cancelTransaction; a
     * non-empty value makes getSumTransact subtract its amount.
     */
    public void setReturnPay(PaymentResultLIW paymentResultLIW, String cancelTransaction) {
        try {
            if(get_payType() >= 0) {
                paymentResultLIW.set_saleAgentLogin(get_payLogin());
                paymentResultLIW.set_saleAgentPass(get_payPassword());
            }
            int indxTrans=  addTransaction(paymentResultLIW, 0, cancelTransaction);
            if(indxTrans >= 0) {
                PayTransactionStructLIW transactionStruct = getTransactByIndex(indxTrans);
                if (transactionStruct != null) {
                    for (int i = 0; i < get_list().size(); i++) {
                        if (get_list().get(i).is_checked()) {
                            addPosition(transactionStruct.get_transaction(), get_list().get(i));
                        }
                    }
                }
            }
        }catch (Exception ex){ throw new RuntimeException("FieldCustomPay.setReturnPay: " + ex.getMessage());
        }
    }

    /**
     * Counts items marked as products, whether checked or not.
     */
    public int get_countProduct() {
        int count = 0;
        for(ItemPositionStructLIW item : _listElement){
            if(item.is_product()) { count++;}
        }
        return count;
    }
}
