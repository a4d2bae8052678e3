package net.peltetor.liw3.controls.fragment.payment;

import java.util.Map;

/***
 * Общая информация элементов, участвующих в платеже.
 * Для заказа и фабрики(разбиения)
 */
public class CashReceiptBase{
    /**
     * Payment system credentials, kept as plain strings.
     */
    protected String _payLogin;
    protected String _payPassword;
    /***
     * Идентификатор платежной системы
     */
    protected int _paymentSystem;
    protected String _description;

    /**
     * Tags passed along with the payment. This is null until assigned, because no field here has
     * an initializer.
     */
    protected Map<String, String> paymentTags;
    protected String _receiptEmail;
    protected String _receiptPhone;
    protected String _header;
    protected String _footer;

}
