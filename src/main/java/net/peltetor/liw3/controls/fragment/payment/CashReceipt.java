/*
 * Payment receipt: shared payment fields plus its own positions and amount.
 */
package net.peltetor.liw3.controls.fragment.payment;

import java.util.List;

public class CashReceipt extends CashReceiptBase {
    private List<CashReceiptPosition> positions;
    private double _amount;
}
