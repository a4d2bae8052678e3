package net.peltetor.liw3.connComon

import java.util.UUID

/**
 * получить количество непрочитанных входящих сообщений
 */

suspend fun countUnreadIncomingMessages(
    onComplete: (Int) -> Unit,
    agentGuid: UUID,
    localData: Long) {
    // If the query throws, the exception reaches the caller and onComplete is never called.
    val result = RepositoryDB.suspCountUnreadIncomingMessages(agentGuid, localData)
    onComplete(result)
}
