/*
 * Writes one point entity to the database on the IO dispatcher, so the calling thread is not
 * blocked.
 */
package net.peltetor.liw3.connComon

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.PointEntity

/**
 * Сохранение ТТ в базу
 */
internal suspend fun suspInsertPoint(p: PointEntity) {
    withContext<Unit>(Dispatchers.IO) {
        try {
            App.instance.appDatabase.pointDao().syncInsert(p)
        } catch (e: Exception) {
            // Failures are only logged, so the caller cannot tell whether the insert succeeded.
            MLog.e(RepositoryDB.cls + ".suspInsertPoint()", e.message.toString())
        }
    }
}
