/*
 * Inserts a file entity into the database on the IO dispatcher. It returns true on success, or
 * logs the exception and returns false.
 */
package net.peltetor.liw3.connComon

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.FileEntity

/**
 * Сохранение файла в базе.
 */
internal suspend fun suspSaveAttachmentToDB(fileEntity: FileEntity): Boolean = withContext(Dispatchers.IO) {
    try {
        App.instance.appDatabase.fileDao().syncInsert(fileEntity)
        return@withContext true
    } catch (e: Exception) {
        MLog.e(RepositoryDB.cls + ".suspSaveAttachmentToDB()", e.message)
    }
    false
}
