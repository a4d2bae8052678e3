/*
 * Data access for tasks in TASK_TABLE and their status points in STATUS_POINT_TABLE. Tasks are
 * inserted or replaced and counted by route and status. Tasks due for sending are listed by one
 * fixed set of sending_status codes, then switched to a new sending status in one batch. Cleanup
 * removes tasks whose route is gone, and tasks of is_bursa routes that are not in the bag.
 * Projections such as TaskVersion, ShortGuidInt and MessageCount read only a few columns. Status
 * points are inserted, read per agent or task list, then restatused or deleted by cd.
 */
package net.peltetor.liw3.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.room.entity.ShortGuidInt
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.emb.WorkPoint
import net.peltetor.liw3.ui.fragment.chat.MessageCount

@Dao
interface TaskDao {
    /**
     * The vararg becomes the IN list. For example, getTaskFolderCount(route, 1, 2) counts that
     * route's tasks whose statuse is 1 or 2. With no statuses the list is empty and the count is
     * 0.
     */
    @Query("SELECT COUNT(*) FROM TASK_TABLE WHERE route_guid =:routeId AND statuse IN (:work_statuses)")
    fun getTaskFolderCount(routeId: UUID, vararg work_statuses: Int): Long

    /**
     * REPLACE deletes a conflicting row and inserts the new one, so a task saved again overwrites
     * its stored copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncinsert(value: TaskEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncinsertList(value: List<TaskEntity>)


    /**
     * Updates the row that matches the entity's primary key, and leaves the table unchanged if
     * there is none. With REPLACE, a unique-constraint clash removes the other conflicting row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(value: TaskEntity)

    /**
     * Every guid in the list is bound into IN. The status is stored through the SendingStatus
     * converter as its status number.
     */
    @Query("UPDATE TASK_TABLE SET sending_status =:sending_status WHERE guid IN (:guid_list)")
    fun changeSendingStatus(sending_status: SendingStatus, guid_list:List<UUID>)

    @Query("UPDATE TASK_TABLE SET statuse =:work_status WHERE guid = :guid")
    fun syncUpdateStatuse(guid: UUID, work_status:Int)



    /**
     * The Flow re-counts whenever TASK_TABLE changes. It uses the same status set as
     * getTaskForSend and syncgetTaskIdsForSending, so the count matches the length of those lists.
     */
    @Query("SELECT COUNT(*) FROM TASK_TABLE WHERE sending_status IN(0,1,2,3,8,9)")
    fun observeTaskForSendCount(): Flow<Int>

    @Query("SELECT * FROM TASK_TABLE WHERE sending_status IN(0,1,2,3,8,9)")
    fun getTaskForSend(): List<TaskEntity>
    @Query("SELECT guid FROM TASK_TABLE WHERE sending_status IN(0,1,2,3,8,9)")
    fun syncgetTaskIdsForSending(): List<UUID>

    @Query("SELECT * FROM TASK_TABLE WHERE status_sending=0 AND statuse=16 ORDER BY idx_in_route ASC")
    fun syncSelectBorseTask(): List<TaskEntity>

    @Query("SELECT * FROM TASK_TABLE")
    fun syncSelectAll(): List<TaskEntity>

    /**
     * Counts tasks that belong to a route with is_bursa = 1 and have is_in_bag = 0.
     * syncDeleteBorseTask deletes exactly this set, so the Flow emits 0 after that call.
     */
    @Query("SELECT COUNT(*) FROM TASK_TABLE WHERE route_guid IN (SELECT guid FROM ROUTE_TABLE WHERE is_bursa=1) AND is_in_bag=0")
    fun observerBursaCount(): Flow<Int>

    @Query("DELETE FROM TASK_TABLE WHERE guid =:id")
    fun syncdeleteById(id: UUID):Int


    /**
     * Runs the same SQL as syncselectTaskById.
     */
    @Query("SELECT * FROM TASK_TABLE WHERE guid =:guid")
    fun sync_selectTaskByGuid(guid: UUID): TaskEntity

    @Query("SELECT * FROM TASK_TABLE WHERE guid =:guid")
    fun syncselectTaskById(guid: UUID): TaskEntity

    /**
     * Loads only the id, statuses and route so versions can be compared without the full row.
     * Returns null when the task is absent.
     */
    @Query("SELECT id, work_status, sending_status, accepted, work_status = 30 AS borsa, route_guid FROM TASK_TABLE WHERE id =:guid")
    fun syncselectTaskVersionByGuid(guid:UUID):TaskVersion?

    @Query("SELECT ID FROM TASK_TABLE WHERE status_sending IN(0,1,2,3,8,9)")
    fun syncSelectShortTask(): List<ShortGuidInt>

    /**
     * Reads a TaskVersion for each task of the route, except those whose sending_status is 1. The
     * borsa column is computed in SQL as 1 when work_status equals 30 and 0 otherwise.
     */
    @Query("SELECT id, work_status, sending_status, accepted, work_status = 30 AS borsa, route_guid FROM TASK_TABLE WHERE route_guid =:route_guid AND sending_status <> 1")
    fun syncselectTaskVersionByRoute(route_guid:UUID):List<TaskVersion>

    /**
     * Removes tasks whose route_guid is not in ROUTE_TABLE and returns how many were deleted.
     */
    @Query("DELETE FROM TASK_TABLE WHERE route_guid NOT IN (SELECT guid FROM ROUTE_TABLE)")
    fun syncDeleteLostTask(): Int

    @Query("SELECT * FROM TASK_TABLE WHERE route_guid =:guid ORDER BY idx_in_route ASC")
    fun sync_selectByRouteGuid(guid: UUID): List<TaskEntity>

    @Query("SELECT COUNT(*) FROM TASK_TABLE WHERE id =:guid")
    fun syncCountById(guid: UUID): Long

    @Query("DELETE FROM TASK_TABLE WHERE route_guid IN (SELECT guid FROM ROUTE_TABLE WHERE is_bursa=1) AND is_in_bag=0")
    fun syncDeleteBorseTask(): Int

    /**
     * Status points of one agent, read as WorkPoint rows.
     */
    @Query("SELECT * FROM STATUS_POINT_TABLE WHERE guid_agent =:agentGUID ")
    fun selectStatusPoints(agentGUID: UUID): List<WorkPoint>

    @Query("SELECT * FROM STATUS_POINT_TABLE WHERE guid_task IN (:task_list) ")
    fun selectStatusPointsByTaskList(task_list: List<UUID>):List<WorkPoint>

    @Query("SELECT MAX(cd) FROM TASK_TABLE WHERE route_guid =:guid")
    fun syncSelectMaxPosByRouteGuid(guid: UUID):Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncInsertStatusPoint(item: WorkPoint)

    /**
     * Status points are matched by cd against the given UUIDs. Returns how many rows changed.
     */
    @Query("UPDATE STATUS_POINT_TABLE SET sending_status = :sending_status WHERE cd IN (:point_list)")
    fun changeStatusPointList(sending_status:SendingStatus, point_list:List<UUID>):Int

    @Query("DELETE FROM STATUS_POINT_TABLE WHERE cd IN (:point_list)")
    fun deleteStatusPointList(point_list:List<UUID>):Int

    /**
     * One agent's tasks with a non-zero tim_report inside the inclusive day range, newest report
     * first, read into MessageCount.
     */
    @Query("SELECT tim, guid, tim_report, sending_status FROM TASK_TABLE WHERE guid_agent=:agentGuid AND tim_report <> 0 AND tim_report BETWEEN :startDay AND :endDay AND status_sending IN(0,8,9)  ORDER BY tim_report DESC")
    fun sync_selectTaskIdsByDay(agentGuid: UUID, startDay: Long, endDay: Long):List<MessageCount>

    /**
     * Removes all status points of one task and returns the count.
     */
    @Query("DELETE FROM STATUS_POINT_TABLE WHERE guid_task=:task_guid")
    fun syncdeleteStatusPointListGyTaskGuid(task_guid:UUID):Int
}
