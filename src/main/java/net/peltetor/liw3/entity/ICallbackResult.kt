/*
 * Callback contract receiving either a success value of type T or an ErrResult.
 */
package net.peltetor.liw3.entity

import net.peltetor.liw3.connTim.rest.ErrResult

interface ICallbackResult<T>{
    fun onSuccess(data: T)
    fun onError(error: ErrResult)
}
