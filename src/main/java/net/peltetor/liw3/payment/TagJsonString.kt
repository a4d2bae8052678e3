/*
 * Function value that maps a Tag to its toIBoxJsonString text.
 */
package net.peltetor.liw3.payment

import net.peltetor.liw3.payment.entity.Tag

internal val TagJsonString : (Tag) -> (CharSequence) = {it.toIBoxJsonString()}
