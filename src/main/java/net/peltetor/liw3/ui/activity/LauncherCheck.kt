/*
 * Passes an activity result from the check flow, together with the activity's payment view model,
 * to ProcessorIBox.
 */
package net.peltetor.liw3.ui.activity

import androidx.activity.result.ActivityResult

import net.peltetor.liw3.payment.ibox.ProcessorIBox

suspend fun handleCheckResult(
    activity: MainActivity,
    result: ActivityResult,
) {
        ProcessorIBox.ActivityResultCheck(
            activity.paymentViewModel, result
        )
}
