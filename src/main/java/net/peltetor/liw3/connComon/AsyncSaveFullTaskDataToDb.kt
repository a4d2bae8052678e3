/*
 * Saves a full task through RepositoryDB and reports the outcome to complete, where a false return
 * or any thrown error is logged with the task id.
 */
package net.peltetor.liw3.connComon

import android.util.Log

import net.peltetor.liw3.room.entity.TaskEntity

suspend fun asyncsaveFullTaskDataToDB(task: TaskEntity, complete: (Boolean) -> Unit) {
        try {
            if (!RepositoryDB.syncsaveFullTaskDataToDB(task)) throw Exception("Error in syncsaveFullTaskDataToDB")
            complete(true)
        } catch (err: Throwable) {
            Log.e("LAA", "asyncsaveFullTaskDataToDB() ${task.id} ${err.message}")
            complete(false)
        }
    }
