/*
 * Builds hyphen-joined string keys for works and fields; for example, task_guid "g1", id 5 and idx
 * 0 give "g1-5-0".
 */
package net.peltetor.liw3.entity.factory

import net.peltetor.liw3.fields.FieldBase
import net.peltetor.liw3.room.entity.WorkEntity

object WorkFactory {
    fun workEntityIdentifier(work: WorkEntity):String{
        return "${work.task_guid}-${work.id}-${work.idx}"
    }

    fun fieldEntityIdentifier(field: FieldBase):String{
        return "${field.task_guid}-${field.work_id}-${field.work_idx}-${field.id}"
    }
}
