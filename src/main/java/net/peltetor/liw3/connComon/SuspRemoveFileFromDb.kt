/*
 * Deletes the first file record for a task, work and field, along with its file in the user's
 * attach directory, on the IO dispatcher. It returns false only when an exception is thrown.
 */
package net.peltetor.liw3.connComon

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.peltetor.liw3.App
import net.peltetor.liw3.ui.activity.MyGlobal

/**
 * Удаление файла из базы.
 */
internal suspend fun suspRemoveFileFromDb(taskId: String, workId: Int, fieldId: Long): Boolean = withContext(Dispatchers.IO) {
    try {
        val fileEntities = App.instance.appDatabase.fileDao().syncSelect(taskId, workId, fieldId)
        // No matching record counts as success, so repeated calls still return true.
        if (fileEntities.size == 0) return@withContext true
        val fileEntity = fileEntities[0]
        // The path is attachDir/<id>.<fileExt>. Only the first matching record is handled.
        val filePath = MyGlobal.UserEntity_get().attachDir + "/" + fileEntity.id.toString() + "." + fileEntity.fileExt
        val file = File(filePath)
        // A missing file is not an error, and the record is deleted anyway.
        if (file.exists()) {
            file.delete()
        }
        App.instance.appDatabase.fileDao().syncDelete(fileEntity)
        return@withContext true
    } catch (e: Exception) {
        MLog.e(RepositoryDB.cls + ".suspRemoveFileFromDb()", e.message)
    }
    false
}
