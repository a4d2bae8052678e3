/*
 * Package-private tax entry: type code, country and percentage as float.
 */
package net.peltetor.liw3.controls.fragment.payment;

public class PaymentTaxes {
    int tax_type;
    String country;
    float percent;
}
