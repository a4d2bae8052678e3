/*
 * Loads one field of a task's work on the IO dispatcher, identified by task, work, work index and
 * field id.
 */
package net.peltetor.liw3.connComon

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.FieldEntity

/**
 * Выбор одного поля работы задачи.
 */
internal suspend fun suspSelectField(task_guid: UUID, work_id: Int, work_idx: Int, id_field: Int): FieldEntity =
    withContext(Dispatchers.IO) {
        // There is no try/catch, so DAO exceptions reach the caller.
        App.instance.appDatabase.fieldDao().syncSelectWorkFieldSingle(task_guid, work_id, work_idx, id_field)
    }
