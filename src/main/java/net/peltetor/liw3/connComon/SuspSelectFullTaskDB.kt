package net.peltetor.liw3.connComon

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.peltetor.liw3.room.entity.TaskEntity

/**
 * Загрузка полных данных задачи.
 */
internal suspend fun suspSelectFullTaskDB(task_id: UUID): TaskEntity? =
    withContext(Dispatchers.IO) { RepositoryDB.syncSelectFullTaskDB(task_id) }
