/*
 * Reads and writes per-task form fields in FIELD_TABLE. A field row is addressed by task guid,
 * work id, work_position and field id. Rows are removed per task, or when their task no longer
 * exists.
 */
package net.peltetor.liw3.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import net.peltetor.liw3.room.entity.FieldEntity

@Dao
interface FieldDao {

    /**
     * REPLACE overwrites a field with the same key. The returned Long is the SQLite rowid of the
     * inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncInsertWorkField(fieldEntity: FieldEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncInsertFieldList(fieldEntity: List<FieldEntity>)

    @Query("SELECT * FROM FIELD_TABLE WHERE guid_task =:guid_task AND id_work=:id_work AND work_position=:idx ORDER BY position ASC")
    fun selectWorkFields(guid_task: UUID, id_work:Int, idx:Int): List<FieldEntity>

    @Query("SELECT * FROM FIELD_TABLE WHERE guid_task =:guid_task AND id_work=:id_work AND work_position=:idx AND id_field=:id_field")
    fun syncSelectWorkFieldSingle(guid_task: UUID, id_work:Int, idx:Int, id_field:Int): FieldEntity

    /**
     * Orphan cleanup: removes fields whose task guid no longer appears in TASK_TABLE and returns
     * how many rows were deleted.
     */
    @Query("DELETE FROM FIELD_TABLE " +
            "WHERE guid_task NOT IN (SELECT guid_task FROM TASK_TABLE)")
    fun syncDeleteLostField():Int

    @Query("DELETE FROM FIELD_TABLE WHERE guid_task =:task_guid")
    fun syncDeleteByTaskGuid(task_guid: UUID):Int
}
