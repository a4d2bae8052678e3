/*
 * Handles the result of watching the current task: true starts the activity's services, and false
 * only logs an error.
 */
package net.peltetor.liw3.ui.activity

import android.util.Log

internal class CurrentDayObserverCallback
    (
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(watchCurrentTaskResult: Boolean) {
        if(watchCurrentTaskResult) activity.startServices()
        else Log.e(
            "LAA",
            "currentDayObserver() Error in starDayInfoExecute"
        )
    }
}
