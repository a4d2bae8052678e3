package net.peltetor.liw3.connComon

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Удаление файла из базы по UUID.
 */
internal suspend fun suspRemoveFileFromDb(fileId: UUID): Boolean =
    withContext(Dispatchers.IO) { RepositoryDB.syncRemoveFileFromDb(fileId) }
