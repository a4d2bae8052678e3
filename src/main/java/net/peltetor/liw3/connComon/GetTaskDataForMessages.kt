package net.peltetor.liw3.connComon

import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.ui.fragment.chat.MessageCount

suspend fun getTaskDataForMessages(
    onComplete: (List<TaskEntity>) -> Unit,
    messageCountList: List<MessageCount>
) {
    val taskEntityList =
        RepositoryDB.suspGetTaskDataForMessages(messageCountList)
    // Not reached if the lookup throws, so onComplete then never runs.
    onComplete(taskEntityList)
}
