/*
 * Runs in a coroutine, asks the view model's work DAO for the work count of one guid, and passes
 * that number to the callback.
 */
package net.peltetor.liw3.ui.activity

import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class MainActivityViewModelGetWorkCount1(
    private val callback: (Long) -> Unit,
    private val model: MainActivityViewModel,
    private val guid: UUID
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callback(model.workDao.getWorkCount(guid))
    }
}
