/*
 * Suspend callable that counts the file rows linked to one task id through the file DAO.
 */
package net.peltetor.liw3.connComon

import java.util.UUID

import net.peltetor.liw3.App

class CountFileInTask(private val id: UUID) : suspend () -> Long {
    override suspend fun invoke(): Long {
       try {
            MLog.d(RepositoryDB.cls + ".suspcountFileInTask", "Start")
            val n = App.instance.appDatabase.fileDao().syncCountByTask(id)
            return n
        } catch (e: Exception) {
            MLog.e(RepositoryDB.cls + ".suspCountFileInTask", e.message)
            // A zero on failure cannot be told apart from a task with no files.
            return 0
        }
    }
}
