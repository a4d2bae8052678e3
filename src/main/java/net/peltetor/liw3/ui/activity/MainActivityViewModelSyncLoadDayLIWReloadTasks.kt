package net.peltetor.liw3.ui.activity

import kotlinx.coroutines.CoroutineScope

class MainActivityViewModelSyncLoadDayLIWReloadTasks(private val model: MainActivityViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the main thread, where MainActivityViewModelSyncLoadDayLIWOnPack launches it.
        model.showTasksUiHandler.taskListReloadRequire()
    }
}
