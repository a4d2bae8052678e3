/*
 * Error callback for the REST payment check; it only logs the message under the fragment's class
 * tag.
 */
package net.peltetor.liw3.controls.fragment

import net.peltetor.liw3.connComon.MLog

private class PayLogicCheckPaymentFromRestErrorCallback(
    private val fragment: CustomPayTemporaryFragment
) : (String) -> Unit {

    override fun invoke(errorMessage: String) {
        MLog.e("${fragment.cls}.checkPaymentFromRest()", errorMessage)
    }
}
