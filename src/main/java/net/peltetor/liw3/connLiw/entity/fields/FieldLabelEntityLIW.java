/*
 * Field entry with no value of its own, mapped from an AFieldLabel element; it carries only the
 * inherited label, position and flags.
 */
package net.peltetor.liw3.connLiw.entity.fields;

import org.simpleframework.xml.Root;

@Root(name = "AFieldLabel", strict = false)
public class FieldLabelEntityLIW extends FieldEntityLIW {
}
