/*
 * Maps an AFieldPaySum element onto the priced-position pay field, adding nothing.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Root;

@Root(name = "AFieldPaySum", strict = false)
public class FieldPaySumEntityLIW extends FieldPayCustomEntityLIW {
}
