package net.peltetor.liw3.ui.activity

import kotlinx.coroutines.CoroutineScope

class MainActivityViewModelSyncLoadDayLIW211(private val model: MainActivityViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the main thread, where LIW21 launches it.
        model.showTasksUiHandler.taskListReloadRequire()
    }
}
