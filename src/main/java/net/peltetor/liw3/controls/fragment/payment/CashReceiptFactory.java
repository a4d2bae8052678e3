package net.peltetor.liw3.controls.fragment.payment;

import java.util.ArrayList;
import java.util.List;

/***
 * Преобразует (сплиттит на элементарные платежи) список позиций заказа для разных типов чеков
 */
public class CashReceiptFactory {

    /**
     * Returns a new list on every call. positions must be non-null, since its size is read before
     * the loop.
     */
    public List<CashReceipt> divideProductForPayment(CashReceiptBase order, List<CashReceiptPosition> positions, CashReceiptParam p) {
        ArrayList<CashReceipt> result = new ArrayList<>();
        for (int i=0;i<positions.size(); i++){

        }
        return result;
    }

}
