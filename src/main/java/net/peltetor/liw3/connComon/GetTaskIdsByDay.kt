package net.peltetor.liw3.connComon

import net.peltetor.liw3.ui.fragment.chat.MessageCount
import java.util.UUID

suspend fun getTaskIdsByDay(
    onComplete: (List<MessageCount>) -> Unit,
    agentGuid: UUID, localData: Long) {
    // No catch here, so a failing query skips onComplete and propagates.
    val result = RepositoryDB.suspGetTaskIdsByDay(agentGuid, localData)
    onComplete(result)
}
