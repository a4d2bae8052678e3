package net.peltetor.liw3.connComon

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.peltetor.liw3.App

/**
 * --- Флоу, показывающий общее число заданий в бирже
 *
 * @return Flow<Int>
 */
fun observerBursaCount(): Flow<Int> = try {
    App.instance.appDatabase.taskDao().observerBursaCount()
} catch (e: Exception) {
    MLog.e(RepositoryDB.cls + ".observerMessagesCount()", e.message)
    // On failure an empty flow is returned, so collectors complete without receiving any count.
    flow {
    }
}
