/*
 * Tracks files waiting to be sent, stored in FILE_TABLE. Rows are inserted without overwriting
 * existing ones and picked up by sending status. They are then moved to new statuses with their
 * error count raised, and finally deleted singly, in batches, per task, or when their task is
 * gone. The count Flow lets a screen follow the queue size as it changes.
 */
package net.peltetor.liw3.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import net.peltetor.liw3.connComon.MyFileStatus
import net.peltetor.liw3.room.entity.FileEntity

@Dao
interface FileDao {
    /**
     * IGNORE leaves an existing row with the same primary key untouched, so queuing a known file
     * again does not reset its status or error count.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun syncInsert(value: List<FileEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun syncInsert(value: FileEntity)

    @Query("SELECT * FROM FILE_TABLE WHERE sending_status IN(0,1,2,3,8)")
    fun syncselect(): List<FileEntity>

    @Query("SELECT * FROM FILE_TABLE WHERE sending_status =:sending_status")
    fun syncselect(sending_status: MyFileStatus):List<FileEntity>


    @Query("SELECT * FROM FILE_TABLE WHERE task_id =:taskId AND work_id=:workId AND field_id=:fieldId")
    fun syncSelect(taskId: String, workId:Int, fieldId:Long):List<FileEntity>

    @Query("SELECT * FROM FILE_TABLE")
    fun selectAll(): List<FileEntity>

    @Query("SELECT COUNT(*) FROM FILE_TABLE WHERE guid_task =:task_id")
    fun syncCountByTask(task_id: UUID):Long

    /**
     * Keeps only the given agent's files and removes the rows of every other agent.
     */
    @Query("Delete from FILE_TABLE  WHERE guid_agent !=:id")
    fun clear(id: UUID)

    @Query("Delete from FILE_TABLE")
    fun syncclear()

    // Sets the status and counts one more sending error
    @Query("UPDATE FILE_TABLE SET sending_status =:status, sending_error=`sending_error` + 1 WHERE guid_file =:id")
    fun syncChangeStatus(status: MyFileStatus, id: UUID)

    /**
     * The list is expanded into the IN clause, so one call updates a whole batch. Unlike the
     * single-id overload, this one leaves sending_error unchanged.
     */
    @Query("UPDATE FILE_TABLE SET sending_status =:status WHERE guid_file IN (:id)")
    fun syncChangeStatus(status: MyFileStatus, id: List<UUID>)

    @Query("UPDATE FILE_TABLE SET sending_error=`sending_error` + 1 WHERE guid_file =:id")
    fun syncAddError(id: UUID)

    /**
     * Room re-runs the count and emits a new value whenever FILE_TABLE changes.
     */
    @Query("SELECT count(*) FROM FILE_TABLE")
    fun observeFileCount(): Flow<Int>


    /**
     * Matches the row by the entity's primary key and returns how many rows were removed, which is
     * 0 if none matched.
     */
    @Delete
    fun syncDelete(value: FileEntity): Int

    /**
     * Returns one agent's files whose cd lies between start_day and end_day (BETWEEN includes both
     * ends) and that have exactly one recorded error, oldest first.
     */
    @Query("SELECT * FROM FILE_TABLE WHERE guid_agent=:agent_guid AND cd BETWEEN :start_day AND :end_day AND sending_error=1 ORDER BY cd ASC")
    fun syncselectAllByDay(agent_guid: UUID, start_day: Long, end_day: Long): List<FileEntity>

    @Query("SELECT * FROM FILE_TABLE WHERE guid_file=:id")
    fun syncSelect(id: UUID): List<FileEntity>

    @Query("DELETE FROM FILE_TABLE WHERE guid_file IN (SELECT guid FROM TASK_TABLE)")
    fun syncDelBadFile():Int

    @Query("DELETE FROM FILE_TABLE WHERE guid_task NOT IN (SELECT guid FROM TASK_TABLE)")
    fun syncDeleteLostFiles():Int

    @Query("DELETE FROM FILE_TABLE WHERE guid_file IN (:id)")
    fun syncDeleteList(id: List<UUID>):Int

    @Query("DELETE FROM FILE_TABLE WHERE guid_task=:task_id")
    fun syncDeleteByTaskGuid(task_id: UUID):Int
}
