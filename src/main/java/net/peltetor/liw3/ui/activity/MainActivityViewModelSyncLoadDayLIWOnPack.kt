/*
 * Receives a response code and launches a coroutine on Dispatchers.Main that runs the task-reload
 * step for the given view model, returning without waiting for it to finish.
 */
package net.peltetor.liw3.ui.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityViewModelSyncLoadDayLIWOnPack(private val model: MainActivityViewModel) : (Int) -> Unit {
    override fun invoke(responseCode: Int) {
        // the task list is reloaded on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            MainActivityViewModelSyncLoadDayLIWReloadTasks(model).invoke(this)
        }
    }
}
