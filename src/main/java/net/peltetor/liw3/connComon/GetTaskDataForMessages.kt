/*
 * Fetches the tasks behind a list of message counts, either through RepositoryDB with the result
 * handed to a callback, or through a class usable as a suspend lambda that looks up each task by
 * GUID and copies the counts onto it.
 */
package net.peltetor.liw3.connComon

import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.ui.fragment.chat.MessageCount
import net.peltetor.liw3.App

suspend fun getTaskDataForMessages(
    onComplete: (List<TaskEntity>) -> Unit,
    messageCountList: List<MessageCount>
) {
    val taskEntityList =
        RepositoryDB.suspGetTaskDataForMessages(messageCountList)
    // The callback runs in the caller's coroutine, after the whole list is fetched.
    onComplete(taskEntityList)
}

class GetTaskDataForMessages(private val messageCountList: List<MessageCount>) : suspend () -> List<TaskEntity> {
    override suspend fun invoke(): List<TaskEntity> {

        val list: ArrayList<TaskEntity> = ArrayList()
        for (messageCount: MessageCount in messageCountList) {
            try {
                val t: TaskEntity =App.instance.appDatabase.taskDao().sync_selectTaskByGuid(messageCount.guid)
                t.messageCount = messageCount.cnt
                t.messageCountTotal = messageCount.mesTotal
                list.add(t)
            } catch (e: Exception) {
                MLog.e(RepositoryDB.cls + ".suspGetTaskDataForMessages()",e.message)
            }
        }
        return list
    }
}
