package net.peltetor.liw3.controls.fragment.payment;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/***
 * Параметры для выполнения формирования расклада платежей
 * Содержит список типов оплаты и сумму для каждого типа
 */
public class CashReceiptParam {
    /***
     * Лимит кол-ва маркировок потолочный
     */
    private final int honestSignLimit = 80;
    /***
     * Лимит позиций
     */
    private final int positionLimit = 200;
    /**
     * Insertion order is kept, and the same payment type may appear in several entries.
     */
    private final List<Pair<Integer, Double>> paymentTypeAmounts = new ArrayList<Pair<Integer, Double>>();

    public void add(Integer paymentType, Double amount){
        // Nulls are stored as given; no check is made on type or amount.
        paymentTypeAmounts.add(new Pair<Integer, Double>(paymentType, amount));
    }

    public void remove(int index){
        // An out-of-range index is ignored silently instead of throwing.
        if (index>=0 && index < count())
            paymentTypeAmounts.remove(index);
    }

    public int count(){
        return paymentTypeAmounts.size();
    }
    public void clear(){
        paymentTypeAmounts.clear();
    }

}
