/*
 * Fetches the task for task_id from RepositoryDB and passes it, or null, to done.
 */
package net.peltetor.liw3.connComon

import java.util.UUID

import net.peltetor.liw3.room.entity.TaskEntity

suspend fun asyncloadTaskDB(task_id: UUID, done: (TaskEntity?) -> Unit) {

    val taskEntity: TaskEntity? = RepositoryDB.suspSelectFullTaskDB(task_id)
    done(taskEntity)
}
