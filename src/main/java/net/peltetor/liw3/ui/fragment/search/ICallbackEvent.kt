/*
 * Generic one-method callback that receives a nullable result value.
 */
package net.peltetor.liw3.ui.fragment.search

interface ICallbackEvent<T> {
    fun result(result:T?)
}
