/*
 * Stores routes in ROUTE_TABLE. Routes are inserted or replaced and looked up by guid, by tim, or
 * by date range and agent. They are deleted by guid, or when no task refers to them.
 */
package net.peltetor.liw3.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import net.peltetor.liw3.room.entity.RouteEntity

@Dao
interface RouteDao {

    @Query("SELECT * FROM ROUTE_TABLE")
    fun syncSelectAll(): List<RouteEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncinsert(value: RouteEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncinsert(values: List<RouteEntity>)

    @Query("delete from ROUTE_TABLE WHERE guid=:guid")
    fun syncdeleteById(guid:UUID):Int

    /**
     * Returns null when no route has that guid.
     */
    @Query("SELECT * FROM ROUTE_TABLE WHERE guid=:id")
    fun syncgetRoutById(id: UUID): RouteEntity?

    @Query("SELECT * FROM ROUTE_TABLE WHERE tim=:id")
        fun syncgetRoutByIdTIM(id: Int): RouteEntity?

    @Query(RouteEntity.select_by_date_sync)
    fun selectByDate_sync(time_start: Long, time_end: Long, agent_guid: UUID): List<RouteEntity>

    /**
     * Removes this agent's routes that no task references through route_guid, and returns the
     * count. Routes of other agents stay.
     */
    @Query("DELETE FROM ROUTE_TABLE WHERE guid NOT IN (SELECT route_guid FROM TASK_TABLE) AND guid_agent=:id")
    fun syncDeleteLostRoutes(id: UUID): Int
}
