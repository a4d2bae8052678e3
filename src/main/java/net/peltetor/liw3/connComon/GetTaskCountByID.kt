/*
 * Counts tasks for a given id and reports the number through the count callback.
 */
package net.peltetor.liw3.connComon

import net.peltetor.liw3.App
import java.util.UUID

suspend fun getTaskCountByID(
    guid: UUID, count: (Long) -> Unit) {

    try {
        val p = App.instance.appDatabase.taskDao().syncCountById(guid)
        count(p)
    } catch (e: Exception) {
        MLog.e(RepositoryDB.cls + ".asyncGetTaskCountByID()", e.message)
    }
}
