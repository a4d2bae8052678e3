/*
 * Returns the task DAO's send-count flow, or a flow that completes without emitting if obtaining
 * it throws.
 */
package net.peltetor.liw3.connComon

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.peltetor.liw3.App

/**
 * Only errors raised while building the flow are caught, not errors during collection.
 */
fun flowTaskForSendCount(): Flow<Int> = try {
    App.instance.appDatabase.taskDao().observeTaskForSendCount()
} catch (e: Exception) {
    MLog.e(RepositoryDB.cls + ".flowTaskForSendCount()", e.message)
    flow {
    }
}
