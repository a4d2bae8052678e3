/*
 * Room entity for the works table, keyed by idx, linking one work item to its task through the
 * task_guid given to the constructor. It holds flags, caption, time and a mutable list of
 * FieldBase fields.
 */
package net.peltetor.liw3.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import net.peltetor.liw3.fields.FieldBase
import net.peltetor.liw3.room.entity.base.BaseEntity
import java.util.UUID

@Entity(tableName = "works")
class WorkEntity(var task_guid: UUID) : BaseEntity() {
    @PrimaryKey
    var idx = 0

    var id = 0
    var isRequired = false
    var isComplete = false
    var defLen = 0
    var caption: String? = ""
    var tim: Long = 0
    var fieldList: MutableList<FieldBase> = mutableListOf()
    var workAppendix: String = ""
    var problem: String? = ""
    var taskType19 = 3 //1 - A; 2 - B; 3 - C;

    /**
     * Appends rather than replaces, so calling it twice with the same list duplicates those
     * fields.
     */
    fun addToFieldList(fields: List<FieldBase>) {
        fieldList.addAll(fields)
    }
}
