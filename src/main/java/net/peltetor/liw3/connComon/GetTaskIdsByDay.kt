/*
 * Lists MessageCount rows for an agent over one day window. The function hands the repository's
 * list to onComplete, while the class queries the task DAO with the start and next-day bounds.
 */
package net.peltetor.liw3.connComon

import net.peltetor.liw3.ui.fragment.chat.MessageCount
import java.util.UUID
import net.peltetor.liw3.App
import net.peltetor.liw3.utils.MyTimeUtils

suspend fun getTaskIdsByDay(
    onComplete: (List<MessageCount>) -> Unit,
    agentGuid: UUID, localData: Long) {
    val result = RepositoryDB.suspGetTaskIdsByDay(agentGuid, localData)
    onComplete(result)
}

class GetTaskIdsByDay(
    private val localData: Long,
    private val agentGuid: UUID
) : suspend () -> List<MessageCount> {


    override suspend fun invoke(): List<MessageCount> {
        // The bounds are computed outside the try, so an exception from MyTimeUtils is not caught
        // here and reaches the caller.
        val start: Long = MyTimeUtils.StartDayUTC(localData)
        val next: Long = MyTimeUtils.NextDayUTC(localData)
        try {
            return App.instance.appDatabase.taskDao().sync_selectTaskIdsByDay(agentGuid, start, next)
        } catch (e: Exception) {
            MLog.e(RepositoryDB.cls + ".suspListUnreadIncomingMessages()", e.message)
        }
        // Reached only after a caught query failure, which yields an empty list.
        return listOf()


    }
}
