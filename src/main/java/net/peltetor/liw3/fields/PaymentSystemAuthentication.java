/*
 * Serializable holder pairing a payment system with its login and password; the no-argument
 * constructor leaves all three null, as in the empty instance FieldPayBase creates when none is
 * set.
 */
package net.peltetor.liw3.fields;

import java.io.Serializable;

import net.peltetor.liw3.connComon.constant.PaymentSystem;

public class PaymentSystemAuthentication implements Serializable {
    public PaymentSystem paymentSystem;
    public String payLogin;
    public String payPassword;

    public PaymentSystemAuthentication(PaymentSystem paymentSystem, String payLogin, String payPassword) {
        this.paymentSystem = paymentSystem;
        this.payLogin = payLogin;
        this.payPassword = payPassword;
    }

    public PaymentSystemAuthentication() {
    }
}
