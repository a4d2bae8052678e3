/*
 * Function value that maps a Purchase to its toIBoxJsonString text.
 */
package net.peltetor.liw3.payment

import net.peltetor.liw3.payment.entity.Purchase

internal val PurchaseJsonString : (Purchase) -> (CharSequence) = { it: Purchase -> it.toIBoxJsonString() }
