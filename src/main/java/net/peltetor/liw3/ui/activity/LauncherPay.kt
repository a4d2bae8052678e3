/*
 * Passes an activity result from the pay flow, together with the activity's payment view model, to
 * ProcessorIBox.
 */
package net.peltetor.liw3.ui.activity

import androidx.activity.result.ActivityResult

import net.peltetor.liw3.payment.ibox.ProcessorIBox

suspend fun handlePayResult(
    activity: MainActivity,
    result: ActivityResult,
) {
        ProcessorIBox.ActivityResultPay(
            activity.paymentViewModel, result
        )
}
