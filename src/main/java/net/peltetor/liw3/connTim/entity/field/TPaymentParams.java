/*
 * Groups purchases and payment tags as inline Purchases and Tags elements, plus a
 * Binary_PaymentParamsNull flag. Absent lists stay null, and an absent flag reads as false.
 */
package net.peltetor.liw3.connTim.entity.field;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class TPaymentParams  {
    
	@ElementList(entry = "Purchases", inline = true, required = false)
    public List<TPurchaseItem> purchases;
    
    @ElementList(entry = "Tags", inline = true, required = false)
    public List<TItemParams> paymentTags;

    @Element(name = "Binary_PaymentParamsNull", required = false)
	public boolean Binary_PaymentParamsNull;
}
