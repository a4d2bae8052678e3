/*
 * Declares no members, so only the presence of the element carries information.
 */
package net.peltetor.liw3.connTim.entity.field;

public class TFieldMarkPay {

}
