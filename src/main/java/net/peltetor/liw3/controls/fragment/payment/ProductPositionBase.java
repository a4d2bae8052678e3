package net.peltetor.liw3.controls.fragment.payment;

import java.util.Set;

/***
 * Данные позиции заказа или чека одинаковые
 */
public class ProductPositionBase {
    private String _name;
    private String _value;
    private byte _type;
    /**
     * This is a set, so a barcode added twice is kept only once.
     */
    private Set<String> _barCode;
    private String imageFileId;
}
