/*
 * Returns version rows for tasks on the given route, straight from the task DAO's synchronous
 * query.
 */
package net.peltetor.liw3.connComon

import java.util.UUID

import net.peltetor.liw3.App
import net.peltetor.liw3.room.dao.TaskVersion

suspend fun getTaskListVersionByRoute(guid: UUID): List<TaskVersion> {
    return App.instance.appDatabase.taskDao().syncselectTaskVersionByRoute(guid)
}
