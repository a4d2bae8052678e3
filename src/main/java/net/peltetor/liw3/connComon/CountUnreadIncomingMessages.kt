/*
 * Counts unread incoming messages for an agent within one day window. The top-level function hands
 * the repository's count to onComplete, while the class is a suspend lambda object that queries
 * the message DAO directly.
 */
package net.peltetor.liw3.connComon

import java.util.UUID
import net.peltetor.liw3.App
import net.peltetor.liw3.utils.MyTimeUtils

/**
 * получить количество непрочитанных входящих сообщений
 */

suspend fun countUnreadIncomingMessages(
    onComplete: (Int) -> Unit,
    agentGuid: UUID,
    localData: Long) {
    val result = RepositoryDB.suspCountUnreadIncomingMessages(agentGuid, localData)
    onComplete(result)
}

class CountUnreadIncomingMessages(
    private val localData: Long,
    private val agentGuid: UUID) : suspend () -> Int {
    override suspend fun invoke(): Int {
        // Both day bounds are derived from localData through MyTimeUtils and passed as the lower
        // and upper limits of the DAO query.
        val start: Long = MyTimeUtils.StartDayUTC(localData)
        val next: Long = MyTimeUtils.NextDayUTC(localData)
        try {
            return App.instance.appDatabase.messageDao().syncCountUnreadIncomingMessages(agentGuid, start, next)
        } catch (e: Exception) {
            MLog.e(RepositoryDB.cls + ".suspGetUnreadIncomingMessagesCountByDay()", e.message)
            return 0
        }
    }
}
