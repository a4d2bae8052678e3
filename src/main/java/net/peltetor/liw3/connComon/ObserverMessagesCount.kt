/*
 * Exposes the message DAO's count flow; if obtaining it throws, the error is logged and a flow
 * that emits nothing is returned.
 */
package net.peltetor.liw3.connComon

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.peltetor.liw3.App

fun observerMessagesCount(): Flow<Int> = try {
    App.instance.appDatabase.messageDao().observerMessagesCount()
} catch (e: Exception) {
    MLog.e(RepositoryDB.cls + ".observerMessagesCount()", e.message)
    flow {
    }
}
