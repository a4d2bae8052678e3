/*
 * Function object that passes each error message unchanged to onError.
 */
package net.peltetor.liw3.payment

class ErrorCallback(private val onError: (String)->Unit) : (String)->Unit {
    override fun invoke(it: String) {
        onError(it)
    }
}
