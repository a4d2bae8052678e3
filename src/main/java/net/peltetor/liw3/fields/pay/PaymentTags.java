package net.peltetor.liw3.fields.pay;

import java.util.HashMap;

/**
 * Набор платёжных тегов (ключ - значение).
 */
public class PaymentTags extends HashMap<String, String> {

}
