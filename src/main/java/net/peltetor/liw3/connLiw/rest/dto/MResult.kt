/*
 * Holds an optional result value or an optional ErrResult.
 */
package net.peltetor.liw3.connLiw.rest.dto

import net.peltetor.liw3.connTim.rest.ErrResult

class MResult<T> {
    var res : T? = null
    var err : ErrResult? = null
}
