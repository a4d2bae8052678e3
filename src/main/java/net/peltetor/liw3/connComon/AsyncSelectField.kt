/*
 * Looks up a field by task guid, work id, work index and field id, and done receives it or null.
 */
package net.peltetor.liw3.connComon

import java.util.UUID

import net.peltetor.liw3.room.entity.FieldEntity

suspend fun asyncSelectField(task_guid: UUID, work_id: Int, work_idx:Int, id_field: Int, done: (FieldEntity?) -> Unit) {

    val fieldEntity: FieldEntity? = RepositoryDB.suspSelectField(task_guid, work_id, work_idx, id_field)
    done(fieldEntity)
}
