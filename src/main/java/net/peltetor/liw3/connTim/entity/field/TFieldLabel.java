/*
 * Declares no members, so a label field carries nothing beyond its presence.
 */
package net.peltetor.liw3.connTim.entity.field;

public class TFieldLabel {
}
