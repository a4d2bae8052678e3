/*
 * Holds a multi-select field read by Simple XML from an AFieldMultiSelect element: a PosList of
 * positions, two space-separated strings of column names for visibility and editing, and three
 * flags for adding, deleting and moving positions. visibleColumns and editableColumns rebuild
 * their sets from those strings on every call, so a setter takes effect on the next check. As a
 * FieldPayAbstractLIW subclass it records a payment by first copying the aggregator credentials
 * into the result and then appending a transaction through addTransaction, while its cost total
 * stays at zero. Lookups over the position list skip null entries.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;

import net.peltetor.liw3.connLiw.constant.ConstantsLIW;
import net.peltetor.liw3.connLiw.constant.ConstantsLIW.EMultiSelectColPermissions;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the parser ignore XML elements that have no matching field here.
 */
@Root(name = "AFieldMultiSelect", strict = false)
public class FieldMultiSelectEntityLIWold extends FieldPayAbstractLIW {

    //список MultiSelectPositionStructLIW ---------------------------------------------------/
    @ElementList(inline = true, required = false)
    @Path("PosList")
    private ArrayList<MultiSelectPositionStructLIW> _listElement = new ArrayList<MultiSelectPositionStructLIW>();

    /**
     * edOper is optional; when it is absent the field stays null and editableColumns returns an
     * empty set.
     */
    @Element(name="edOper" , required=false)
    String columnOperations; // строка- типы операции доступные для поля

    /**
     * visOper is optional; when it is missing or empty, no column counts as visible.
     */
    @Element(name="visOper" , required=false)
    String columnVisibility; // строка- отображаемые колонки

    /**
     * AllowAddPos maps to canEditPosition; a missing element leaves the false default.
     */
    @Element(name = "AllowAddPos", required = false) private boolean canEditPosition=false;
    @Element(name = "AllowDelPos", required = false) private boolean canDeletePosition=false;
    @Element(name = "AllowMovePos", required = false) private boolean canMovePosition=false;

    public int getListCount() {
        return _listElement.size();
    }

    /**
     * Returns the backing list itself, so a caller's changes alter this field's positions.
     */
    public ArrayList<MultiSelectPositionStructLIW> get_list() {
        return _listElement;
    }

    public String getColumnVisibility() {
        return columnVisibility;
    }

    public void setColumnVisibility(String colParams) {
        this.columnVisibility = colParams;
    }

    public String getColumnOperations() {
        return columnOperations;
    }

    public void setColumnOperations(String colParams) {
        this.columnOperations = colParams;
    }

    /**
     * Each token from the single-space split goes through valueOf; a token that is not an exact
     * constant name throws IllegalArgumentException and is dropped. This includes the empty token
     * a doubled space produces. Example: "X  Y" splits into "X", "", "Y", and only tokens that
     * name constants reach the set.
     */
    public HashSet<EMultiSelectColPermissions> visibleColumns() {
        //тоже в будещем можно переделать с кеширования
        HashSet<EMultiSelectColPermissions> result = new HashSet<>();
        // TextUtils.isEmpty covers both null and "", so the split never runs on an empty string.
        if (TextUtils.isEmpty(getColumnVisibility())) return result;
        for (String s : getColumnVisibility().split(" ")) {
            try {
                result.add(ConstantsLIW.EMultiSelectColPermissions.valueOf(s));
            } catch (IllegalArgumentException ignored) {
                // неизвестный или пустой токен пропускаем
            }
        }
        return result;
    }

    /**
     * Tokens go through fromString without a catch, so how fromString treats an unknown or empty
     * token decides what lands in the set.
     */
    public HashSet<EMultiSelectColPermissions> editableColumns() {
        //в будещем можно кэшировать
        HashSet<EMultiSelectColPermissions> result = new HashSet<>();
        // Only null is short-circuited; an empty string still reaches the split as a single empty
        // token.
        if (getColumnOperations() == null) return result;
        for (String s : getColumnOperations().split(" ")) {
            result.add(EMultiSelectColPermissions.fromString(s));
        }
        return result;
    }

    public boolean isCanEditPosition() {
        return canEditPosition;
    }

    public void setCanEditPosition(boolean canEditPosition) {
        this.canEditPosition = canEditPosition;
    }

    public boolean isCanDeletePosition() {
        return canDeletePosition;
    }

    public void setCanDeletePosition(boolean canDeletePosition) {
        this.canDeletePosition = canDeletePosition;
    }

    public boolean isCanMovePosition() {
        return canMovePosition;
    }

    public void setCanMovePosition(boolean canMovePosition) {
        this.canMovePosition = canMovePosition;
    }

    /**
     * Always reports 0.0, whichever positions are checked.
     */
    @Override
    public double getCostTotal() {
        return new BigDecimal("0").doubleValue();
    }

    /**
     * Counts positions whose checked flag is set and skips null entries; an empty list gives 0.
     */
    public int getSelectCountProduct(){
        int count= 0;
        for(int i=0;i<_listElement.size(); i++){
            MultiSelectPositionStructLIW positionStructLIW=_listElement.get(i);
            if(positionStructLIW != null && positionStructLIW.is_checked()){
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the index of the first position whose value equals the argument. It returns -1 for a
     * null or empty argument or when nothing matches. With duplicate values, only the first index
     * is returned.
     */
    public int getIndexByValue(String value){
        if(TextUtils.isEmpty(value)) return -1;
        for(int i=0; i<_listElement.size(); i++){
            MultiSelectPositionStructLIW position=_listElement.get(i);
            if(position != null && value.equals(position.get_valueItem())){
                return i;
            }
        }
        return -1;
    }


    /**
     * Copies the aggregator login and password into the result when the pay type is not negative.
     * It then records a transaction with a requested sum of 0, tied to this field's own
     * CancelTransaction. Any exception, including one from a null result, is rethrown as a
     * RuntimeException that carries only the original message.
     */
    @Override
    public void setPay(PaymentResultLIW paymentResultLIW) {
        try {
            // A pay type of 0 passes this check, so credentials are copied for every type except a
            // negative one.
            if(get_payType() >= 0) {
                paymentResultLIW.set_saleAgentLogin(get_payLogin());
                paymentResultLIW.set_saleAgentPass(get_payPassword());
            }
            // addTransaction gives -1 for a null result or a non-positive amount, and then the
            // block below is skipped.
            int indxTrans=  addTransaction(paymentResultLIW, 0, get_cancelTransaction());
            if(indxTrans >= 0) {
                PayTransactionStructLIW transactionStruct = getTransactByIndex(indxTrans);
                if (transactionStruct != null) {
                    for (int i = 0; i < get_list().size(); i++) {
                        if (get_list().get(i).is_checked()) {
                        }
                    }
                }
            }
        }catch (Exception ex){ throw new RuntimeException("FieldCustomPay.setPay: " + ex.getMessage());
        }
    }

    /**
     * Follows the same steps as setPay, but links the transaction to the cancelTransaction passed
     * in; a non-empty value makes getSumTransact subtract that transaction's amount.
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
                        }
                    }
                }
            }
        }catch (Exception ex){ throw new RuntimeException("FieldCustomPay.setReturnPay: " + ex.getMessage());
        }
    }

    /**
     * Returns the total number of positions, checked or not, null entries included.
     */
    public int get_countProduct() {
        //todo это поменять на проверку на галку выбора
        return _listElement.size();
    }

    public MultiSelectPositionStructLIW getItemByBarcode(String barCode){
        //todo нужно переделать
        return null;
    }
}
