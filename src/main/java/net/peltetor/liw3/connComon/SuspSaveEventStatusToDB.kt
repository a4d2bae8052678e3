package net.peltetor.liw3.connComon

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.emb.WorkPoint

/**
 *  Сохранение в БД нового статуса.
 *  Внимание! Рассчитано что запускается только из корутины!
 *
 */
internal suspend fun suspSaveEventStatusToDB(workPoint: WorkPoint): Boolean = withContext(Dispatchers.IO) {
    // A failed insert is logged and yields false rather than throwing, so callers must check the
    // result.
    try {
        App.instance.appDatabase.taskDao().syncInsertStatusPoint(workPoint)
        return@withContext true
    } catch (e: Exception) {
        MLog.e(RepositoryDB.cls + ".suspSaveEventStatusToDB()", e.message)
    }
    false
}
