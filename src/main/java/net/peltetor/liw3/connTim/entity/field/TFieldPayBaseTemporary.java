/*
 * Adds nothing to TFieldCustomPay, so it parses and holds exactly the same data.
 */
package net.peltetor.liw3.connTim.entity.field;

public class TFieldPayBaseTemporary extends TFieldCustomPay{

}
