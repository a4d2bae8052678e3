/*
 * Payment system kinds, each carrying an integer code; lookups fall back to NOTUSE or 0 for
 * unknown codes.
 */
package net.peltetor.liw3.connComon.constant;

public enum PaymentSystem {

    NOTUSE(0),
    IBOX(1),
    SBER(2),
    MAXIDOM(3),
    MODUL(4);

    private final int _paymentsystem;

    PaymentSystem(int paymentsystem) {
        _paymentsystem = paymentsystem;
    }

    public int getPaymentSystem() {
        return _paymentsystem;
    }

    /**
     * The Integer is unboxed for each comparison, so null throws NullPointerException; 9 gives
     * NOTUSE.
     */
    public static PaymentSystem fromInt(Integer code) {
        for (PaymentSystem e : PaymentSystem.values()) {
            if (e.getPaymentSystem() == code) return e;
        }

        return NOTUSE;
    }

    /**
     * Returns b itself when it is a defined code, e.g. 3 stays 3, and 0 otherwise.
     */
    public static int toInt(byte b) {
        for(PaymentSystem e : PaymentSystem.values()) {
            if(e.getPaymentSystem() == b) return e.getPaymentSystem();
        }
        return 0;
    }

    public int code() {
        return _paymentsystem;
    }

}
