package net.peltetor.liw3.service.geo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.room.entity.PointEntity
import net.peltetor.liw3.utils.MyTimeUtils

/**
 * Wraps LocationManager updates for one user. Fixes pass a time and accuracy filter before they
 * are queued for insert as PointEntity rows. Status changes go to onStatusChanged.
 */
class LocationHandler(
    private val context: Context,
    private val batteryUtils: BatteryUtils,
    private val onStatusChanged: (LocationService.Companion.LocationServiceStatus) -> Unit
) {
    /**Имя класс для логирования*/
    val cls = "LocationManagerHandler"

    private var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null
    private lateinit var userEntity: UserEntity
    var isRun = false
        private set
    /**
     * Time in ms of the last fix accepted by saveLocation. While it is 0, the first fix passes the
     * time check.
     */
    var lastTime = 0L // время последней сохранённой точки

    /** Останавливаем обновление местоположения и отправку широта-долгота.
     *   Также выставляем флаг isRun=false
     */
    fun stop() {
        MLog.d("$cls.stop()", " STOP")
        // Removes updates only when both a manager and a listener exist. Otherwise only the status
        // and flag below change.
        locationManager?.let { manager -> locationListener?.let { manager.removeUpdates(it) } }
        onStatusChanged(LocationService.Companion.LocationServiceStatus.STOP)
        isRun = false
    }

    /**
     * Does nothing while isRun is true, so repeated calls keep the first user and interval. A
     * failure anywhere inside ends in stop().
     */
    fun start(
        ue: UserEntity,
        interval: Long,
        distance: Float, gpsOnly: Boolean
    ) {
        if (isRun) {
            MLog.d("$cls.start()", " Работает interval=$interval")
            return
        }
        userEntity = ue
        try {
            MLog.d("$cls.start()", " START")
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)
                ?.also { manager ->
                    locationManager = manager
                    // Fine permission is checked before coarse. A missing one throws into the
                    // catch below, which reports STOP.
                    if (ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) throw Exception("Отсутствуют разрешения ACCESS_FINE_LOCATION")

                    if (ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) throw Exception("Отсутствуют разрешения ACCESS_COARSE_LOCATION")

                    object : LocationListener {

                            override fun onLocationChanged(locations: MutableList<Location>) {
                                // Every fix in a batch is logged, but only the one with the latest
                                // time is passed to saveLocation.
                                if(locations.isNotEmpty()){
                                    locations.forEach { poi ->
                                        MLog.d(
                                            "$cls.onLocationChanged()",
                                            "lon=${poi.longitude} lat=${poi.latitude} accuray=${poi.accuracy}."
                                        )
                                    }
                                    saveLocation(locations.maxBy { poi -> poi.time }) // берет самую свежую точку
                                }

                            }

                            override fun onFlushComplete(requestCode: Int) {
                                MLog.d("$cls.onFlushComplete()", "requestCode=$requestCode")
                            }

                            override fun onLocationChanged(location: Location) {
                                MLog.d(
                                    "$cls.onLocationChanged()",
                                    "location changed. Single location."
                                )
                                MLog.d(
                                    "$cls.onLocationChanged()",
                                    "lon=${location.longitude} lat=${location.latitude} accuray=${location.accuracy}."
                                )
                                saveLocation(location);
                            }

                            @Deprecated("Deprecated in Java")
                            override fun onStatusChanged(
                                provider: String?,
                                status: Int,
                                extras: Bundle?
                            ) {
                                MLog.d(
                                    "$cls.onStatusChanged()",
                                    "provider=$provider status=$status"
                                )
                            }

                            override fun onProviderEnabled(provider: String) {
                                MLog.d("$cls.onProviderEnabled()", "provider=$provider enabled")
                            }

                            override fun onProviderDisabled(provider: String) {
                                MLog.d(
                                    "$cls.onProviderDisabled()",
                                    "provider=$provider disabled"
                                )
                            }
                        }.also { listener ->
                            locationListener = listener
                            /**   GPS */
                            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                // Updates are requested from GPS only, and only if it is enabled
                                // right now. If it is off, nothing is requested, yet isRun still
                                // becomes true and RUN is reported.
                                manager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    interval, 10.0f, listener, Looper.myLooper()
                                )
                            }
                        }
                }
            isRun = true
            onStatusChanged(LocationService.Companion.LocationServiceStatus.RUN)
            // Loaded asynchronously, so fixes arriving before the callback are compared with the
            // previous lastTime.
            RepositoryDB.asyncGetLastLocation(userEntity.userId) { poi ->
                poi?.let { p ->
                    lastTime = p.tim
                }
            }
        } catch (e: Exception) {
            stop()
            MLog.e("$cls.start()", e.message)
        }
    }

    private fun saveLocation(poi: Location) {
        // Reads the companion interval at save time, not the interval passed to start. With the
        // default 10000 ms, a fix must be more than 5000 ms newer than the last saved one, and
        // more accurate than 50 m.
        if ((poi.time - lastTime) > LocationService.UPDATE_INTERVAL_DEFAULT_MS - 5000 && poi.accuracy<50) { // если от предыдущей точки прошло больше интервала обновления и точность лучше 50 м
            val pe = PointEntity()
                pe.guid_agent = userEntity.userId
                pe.tim = poi.time  // время точки в UTC
                pe.lat_y = poi.latitude
                pe.lon_x = poi.longitude
                pe.status = GeoConst.GeoSendStatus.NOT_SEND
                pe.altitude = poi.altitude
                pe.speed = poi.speed
                pe.bearing = poi.bearing
                pe.accuracy = poi.accuracy // в metrах.
                pe.provider = poi.provider!!
                val sats = poi.extras!!.getInt("satellites")
                // Stored satellite count is at least 10: 4 becomes 10, 12 stays 12. A missing
                // "satellites" extra reads as 0, so it is stored as 10.
                pe.sat = if (sats < 10) 10 else sats
                pe.batteryLevel = batteryUtils._batteryLevel
                pe.batteryStatus = batteryUtils._batteryStatus

                MLog.d(
                    "DatteryUtils.saveLocation()",
                    "it.accuracy=${pe.accuracy} sats=$sats cur=${
                        MyTimeUtils.UTCToString(
                            MyTimeUtils.getUTC()
                        )
                    } poi tim = ${MyTimeUtils.UTCToString(pe.tim)}"
                )
                // Updated before the insert is launched, so later fixes are filtered against this
                // point even while the insert is still running.
                lastTime = pe.tim
            CoroutineScope(Dispatchers.IO).launch {
                RepositoryDB.suspInsertPoint(pe)
            }
        }
    }
}
