/*
 * Holds the shared payment settings: transaction, parameter and position lists, receipt details
 * and flags. All members are package-private, so only classes in this package can read them
 * directly. Primitive members read as zero or false when their elements are missing, so an absent
 * Prepaid cannot be told apart from a zero one.
 */
package net.peltetor.liw3.connTim.entity.field;

import org.simpleframework.xml.Element;

public class TFieldPayBase {

    @Element(name = "PayTransList", required = false)
    TPayTransactionList PayTransList;
    @Element(name = "PaymentParams", required = false)
    TPaymentParams PaymentParams;
    @Element(name = "PayPosList", required = false)
    TPayPositionList PayPosList;

    @Element(name = "Description", required = false)
    String Description;
    @Element(name = "Prepaid", required = false)
    double Prepaid;
    @Element(name = "HeaderCheck", required = false)
    String HeaderCheck;
    @Element(name = "FooterCheck", required = false)
    String FooterCheck;
    @Element(name = "PayType", required = false)
    int PayType;
    @Element(name = "PayInputType", required = false)
    String PayInputType;
    @Element(name = "PayLogin", required = false)
    String PayLogin;
    @Element(name = "PayPassword", required = false)
    String PayPassword;
    @Element(name = "ReceiptPhone", required = false)
    String ReceiptPhone;
    @Element(name = "ReceiptEmail", required = false)
    String ReceiptEmail;
    @Element(name = "CommentMode", required = false)
    int CommentMode;
    @Element(name = "CancelTransaction", required = false)
    String CancelTransaction;

    @Element(name = "UseReturn", required = false)
    boolean UseReturn;
    @Element(name = "UsePaySystemOnZero", required = false)
    boolean UsePaySystemOnZero;
}
