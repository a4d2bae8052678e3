/*
 * Keeps the works belonging to tasks in WORK_TABLE. Works are read and counted by task guid,
 * deleted per task, and inserted with REPLACE.
 */
package net.peltetor.liw3.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import net.peltetor.liw3.room.entity.WorkEntity

@Dao
interface WorkDao {
    @Query("SELECT * FROM WORK_TABLE WHERE guid_task =:task_guid")
    fun selectWorksByTaskGuid(task_guid: UUID): List<WorkEntity>

    @Query("SELECT COUNT(*) FROM WORK_TABLE WHERE guid_task =:task_guid")
    fun getWorkCount(task_guid: UUID): Long

    @Query("DELETE FROM WORK_TABLE  WHERE guid_task =:task_guid")
    fun syncDeleteByTaskGuid(task_guid: UUID): Int

    /**
     * REPLACE overwrites a work with the same key. The result is the rowid of the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncInsertwork(work: WorkEntity):Long

    /**
     * Returns the rowid of each inserted work, in the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncInsertWorkList(list: List<WorkEntity>):List<Long>
}
