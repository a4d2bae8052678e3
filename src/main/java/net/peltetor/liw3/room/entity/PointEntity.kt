/*
 * Room entity for one location fix in the geopoints table, keyed by a nullable UUID, with motion,
 * accuracy, battery readings and a send status that starts as NOT_SEND. Both coordinates start at
 * Const.DEF_COORDINATE, which isCoordEmpty treats as unset.
 */
package net.peltetor.liw3.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.service.geo.GeoConst
import java.io.Serializable
import java.util.UUID

@Entity(tableName = "geopoints")
class PointEntity : Serializable {
    @PrimaryKey
    var guid_agent: UUID? = null
    var sat: Int = 0
    var tim: Long = 0L
    var speed: Float = 0F //метров в секунду
    var bearing: Float = 0F //  азимут ( градусов 0-360)
    var accuracy: Float = 0F// точность в метрах
    var altitude: Double = 0.0 // высота
    var provider: String = "" // откуда точка
    var batteryLevel: Float = 0.0f // заряд батареи
    var batteryStatus: Int = 0 // статус зарядки
    var status: GeoConst.GeoSendStatus = GeoConst.GeoSendStatus.NOT_SEND

    var lat_y: Double = Const.DEF_COORDINATE

    var lon_x: Double = Const.DEF_COORDINATE

    /**
     * Returns true when either coordinate still equals the default, so a point with only one
     * coordinate set still counts as empty.
     */
    fun isCoordEmpty(): Boolean {
        return lon_x == Const.DEF_COORDINATE || lat_y == Const.DEF_COORDINATE
    }

    /**
     * LatLng takes latitude first, so lat_y goes before lon_x.
     */
    fun getLatLng(): LatLng {
        return LatLng(lat_y, lon_x)
    }
}
