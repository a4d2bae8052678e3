package net.peltetor.liw3.controls.fragment.payment;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.peltetor.liw3.connComon.enums.BarcodeUsingType;

/***
 * Позиция платежа. Для заказа или для элементарного платежного документа (из фабрики)
 */
public class CashReceiptPosition extends ProductPositionBase {
    private double _price;
    private double _sum;
    private double _qnt;
    /**
     * PaymentTaxes does not override equals or hashCode, so this set only rejects the very same
     * instance added twice.
     */
    private Set<PaymentTaxes> taxes;
    //----- для применения
    /***
     * Идентификатор транзакции в платежке
     */
    private String _transaction_id;
    private Set<BarcodeUsingType> usingBarcodeTypes;
    /**
     * Barcode lists are grouped by usage type, with one list per type.
     */
    private Map<BarcodeUsingType, List<String>> barcodes;
    private Map<String, String> paymentTags;

}
