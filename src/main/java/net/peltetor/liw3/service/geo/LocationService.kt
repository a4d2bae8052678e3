package net.peltetor.liw3.service.geo

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB

/**
 * Foreground service that owns one LocationHandler and the battery receiver. The handler is
 * started once a user has been loaded from the database.
 */
class LocationService : Service() {
    /**Имя класс для логирования*/
    val cls = "LocationService"
    private var locationHandler: LocationHandler? = null
    private lateinit var binder: IBinder

    private val batteryUtils = BatteryUtils()

    override fun onBind(intent: Intent): IBinder  = binder

    private lateinit var notificationHandler: NotificationHandler

    override fun onCreate() {
        super.onCreate()
        MLog.d("$cls.onCreate()", "onCreate()")
        // A second onCreate keeps the existing handler and skips setup.
        if (locationHandler != null) { // уже открыта
            MLog.d("$cls.onCreate()", "СЕРВИС РАБОТАЕТ"); return
        }
        try {
            binder = LocationServiceBinder()
            notificationHandler = NotificationHandler(applicationContext).apply {
                val title = applicationContext.getString(R.string.notification_title_location_service_start)
                val text = applicationContext.getString(R.string.notification_content_location_service_stop)
                // Goes foreground immediately with the "stopped" text; the handler callback
                // replaces it when the status changes.
                this@LocationService.startForeground(
                    SERVICE_FOREGROUND_NOTIFICATION_ID,
                    createNotification(title, text)
                )
            }
            // Unregistered in onDestroy with the same receiver instance.
            this.registerReceiver(batteryUtils._batteryInfoReceiver,IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            locationHandler = LocationHandler(applicationContext,batteryUtils) { status ->
                notificationHandler.updateNotification(
                    SERVICE_FOREGROUND_NOTIFICATION_ID,
                    when (status) {
                        Companion.LocationServiceStatus.STOP ->
                            notificationHandler.createNotification(
                                applicationContext.getString(R.string.notification_title_location_service_start),
                                applicationContext.getString(R.string.notification_content_location_service_stop)
                            )
                        Companion.LocationServiceStatus.RUN ->
                            notificationHandler.createNotification(
                                applicationContext.getString(R.string.notification_title_location_service_start),
                                applicationContext.getString(R.string.notification_content_location_service_start)
                            )
                    }
                )
            }

            Alarm.start(applicationContext) // запускаем Alarm
            MLog.d("$cls.onCreate()", "SERVICE START")
        } catch (e: Exception) {
            MLog.e("$cls.onCreate()", e.message);stopSelf()
        }
    }

    override fun onDestroy() {
        // The handler is stopped and released before the receiver it reads battery data from is
        // unregistered.
        Alarm.stop(applicationContext)
        locationHandler?.stop()
        locationHandler = null
        try { this.unregisterReceiver(batteryUtils._batteryInfoReceiver) } catch (e: IllegalArgumentException) { }
        MLog.d("$cls.onDestroy()", "SERVICE STOP")
        super.onDestroy()
    }

    private fun onStopRequest() {
        MLog.d("$cls.onStopRequest()", "команда onStopRequest()")
        stopSelf()
    }

    /** Binder для доступа к сервису
     */
    inner class LocationServiceBinder : Binder() {
        fun getService(): LocationService = this@LocationService
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        locationHandler ?: MLog.e("$cls.onStartCommand", "locationHandler==null")
        locationHandler?.let {manager ->
            if (!manager.isRun) {
                try {
                    MLog.d("$cls.onStartCommand", "START Служба стоит")
                    // The handler starts inside the async callback. Without a stored user, the
                    // service stops itself.
                    RepositoryDB.asyncGetUser { ue ->
                        if (ue == null) {
                            MLog.e("$cls.onStartCommand", "loadUserFromDB() == null")
                            stopSelf()
                        } else {
                            locationHandler?.start(ue, UPDATE_INTERVAL_DEFAULT_MS, UPDATE_DISTANCE_DEFAULT_M,UPDATE_GPS_ONLY_DEFAULT)
                        }
                    }

                } catch (e: Exception) {
                    MLog.e("$cls.onStartCommand", e.message);stopSelf()
                }
            } else {
                MLog.d("$cls.onStartCommand", "START Служба работает")
            }
        }
        // The system may recreate the service after killing it. onCreate and this method then run
        // again.
        return START_STICKY
    }

    companion object {
        /** Время обновления
         */
        var UPDATE_INTERVAL_DEFAULT_MS = 10000L

        /** Расстояние обновления
         */
        var UPDATE_DISTANCE_DEFAULT_M = 10f

        /** Использовать только GPS
         */
        var UPDATE_GPS_ONLY_DEFAULT = false
        /** Функция для передачи параметров отслеживания
         *@param minTimeMs Время обновления
         *@param minDistM Расстояние обновления
         */
        fun setParams(minTimeMs:Long,minDistM:Float,onlyGPS:Boolean){
            UPDATE_INTERVAL_DEFAULT_MS=minTimeMs
            UPDATE_DISTANCE_DEFAULT_M=minDistM
            UPDATE_GPS_ONLY_DEFAULT=onlyGPS
        }
    enum class LocationServiceStatus { STOP, RUN }
        private const val SERVICE_FOREGROUND_NOTIFICATION_ID = 2000002
    }

}
