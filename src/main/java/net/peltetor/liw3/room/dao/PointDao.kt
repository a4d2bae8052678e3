/*
 * Queue of location points in POINT_TABLE. Points are inserted and read for sending in batches by
 * time. They are then marked with a new GeoSendStatus by their tim values. Points with
 * sending_status 1 for an agent, up to a given time, are deleted.
 */
package net.peltetor.liw3.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import net.peltetor.liw3.room.entity.PointEntity
import net.peltetor.liw3.service.geo.GeoConst

@Dao
interface PointDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun syncInsert(t: PointEntity)

    /**
     * Oldest first and at most 20 rows per call, so a caller drains a large backlog over several
     * calls.
     */
    @Query("SELECT * FROM POINT_TABLE WHERE sending_status IN (0,3) AND guid_agent=:guid_agent ORDER BY tim ASC LIMIT 20")
    fun syncPointsForSending(guid_agent:UUID):List<PointEntity>

    /**
     * The status is bound through RoomTypeConverter.fromEnum as its code. Rows are matched by tim,
     * and each value in the list is bound into IN.
     */
    @Query("UPDATE POINT_TABLE SET sending_status =:sending_status WHERE tim IN (:tims) ")
    fun changeSendingStatus(sending_status: GeoConst.GeoSendStatus, tims:List<Long>)

    /**
     * Returns null when the agent has no points, otherwise the row with the largest tim.
     */
    @Query("SELECT * FROM POINT_TABLE WHERE guid_agent =:guid_agent  ORDER BY tim DESC LIMIT 1")
    fun synclast(guid_agent:UUID):PointEntity?

    @Query("DELETE FROM POINT_TABLE WHERE sending_status = 1 AND guid_agent =:guid_agent AND tim <=:last_tim")
    fun deleteSendPoint(guid_agent: UUID, last_tim: Long)

}
