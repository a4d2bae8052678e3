/*
 * Room entity for the routes table: one route keyed by UUID, with indexed columns for agent,
 * sending status, work status, user and last operation time so lookups on them use an index. It
 * also holds stock and category ids, planned and picked-up load figures, a WorkTime value and a
 * change flag.
 */
package net.peltetor.liw3.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.BaseOperation
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.room.entity.emb.WorkTime
import java.io.Serializable
import java.util.UUID

@Entity(tableName = "routes")
class RouteEntity : Serializable {
    /**
     * Defaults to Const.EMPTY_GUID rather than null, so two routes left with the default share the
     * same primary key.
     */
    @PrimaryKey
    var id: UUID = Const.EMPTY_GUID

    @ColumnInfo(index = true)
    var agentId: Int? = null

    @ColumnInfo(index = true)
    var sendingStatus: SendingStatus = SendingStatus.NONE

    /**
     * Holds the TaskStatus code as a plain Int instead of the enum, starting at the SENT code.
     */
    @ColumnInfo(index = true)
    var workStatus: Int = TaskStatus.SENT.code

    @ColumnInfo(index = true)
    var userId: UUID = Const.EMPTY_GUID
    var time = WorkTime()
    var stock1Id: Int = 0
    var stock2Id: Int = 0
    var categoryId: Int = 0
    var mass: Double = 0.0
    var volume: Double = 0.0
    /**
     * Type is inferred as Double from the 0.0 literal, matching mass and volume.
     */
    var pickupVolume = 0.0
    var pickupMass = 0.0
    var routeType: Int = 0
    var id_tim: Int = 0 //id из массива routes
    var numRout: Int = 0//nrt
    var length: Int = 0//длина маршрута

    var numPoint: Int = 0 //кол-во точек
    /**
     * Starts at NONE until an operation is assigned to the route.
     */
    var op: BaseOperation = BaseOperation.NONE
    var changed: Boolean = false//признак изменения (если пользователь ввел новые данные)

    @ColumnInfo(index = true)
    var lastOperationTime: Long = 0   //датавремя последней операции над маршрутом
    var name: String = ""

    companion object {
        /** Маршруты агента, пересекающиеся с интервалом; тот же запрос выполняет RouteDao_Impl */
        const val select_by_date_sync = "SELECT * FROM ROUTE_TABLE WHERE start < :time_end AND [end] > :time_start AND user_id = :agent_guid"
    }
}
