/*
 * Holds payment data for a field: a transaction, payment parameters, a list of marked positions,
 * and receipt details such as header, footer, phone and email. Boxed members such as Prepaid and
 * PayType stay null when their elements are missing, which lets callers tell an absent value from
 * zero. UsePaySystemOnZero falls back to false instead.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TFieldMarkAlterPay {

    @Element(name = "PayTransaction", required = false)
    public TPayTransaction payTransaction;
    @Element(name = "PaymentParams", required = false)
    public TPaymentParams paymentParams;
    @Element(name = "PosList", required = false)
    public TItemPositionMarkList positionList;

    @Element(name = "Description", required = false)
    public String Description;
    @Element(name = "Prepaid", required = false)
    public Double Prepaid;
    @Element(name = "HeaderCheck", required = false)
    public String HeaderCheck;
    @Element(name = "FooterCheck", required = false)
    public String FooterCheck;
    @Element(name = "PayType", required = false)
    public Integer PayType;
    @Element(name = "PayInputType", required = false)
    public String PayInputType;
    @Element(name = "PayLogin", required = false)
    public String PayLogin;
    @Element(name = "PayPassword", required = false)
    public String PayPassword;
    @Element(name = "ReceiptPhone", required = false)
    public String ReceiptPhone;
    @Element(name = "ReceiptEmail", required = false)
    public String ReceiptEmail;
    @Element(name = "UsePaySystemOnZero", required = false)
    public boolean UsePaySystemOnZero;


}
