/*
 * Gives the same satellite-count contract through the older GpsStatus listener API. On each
 * satellite-status event, the listener asks the stored manager for the current status and counts
 * the satellites it lists. The listener does nothing until bind has set the manager. unBind
 * removes the listener and clears both fields.
 */
package net.peltetor.liw3.service.geo.satellite

import android.location.GpsSatellite
import android.location.GpsStatus
import android.location.LocationManager
import android.os.Looper

class GpsStatusService: ISatelliteService {
    private var mListener : ISatelliteService.ISatelliteSListener? = null
    private var mLocationManager: LocationManager? = null

    /**
     * Only GPS_EVENT_SATELLITE_STATUS is handled, and every other event type is ignored.
     */
    private val gpsStatusListener = GpsStatus.Listener { event ->
        if(event == GpsStatus.GPS_EVENT_SATELLITE_STATUS){
            try {
                // Passing null makes getGpsStatus allocate a fresh status object on every event.
                val gpsStatus = mLocationManager?.getGpsStatus(null)
                if (gpsStatus != null){
                    // satellites is only an Iterable with no size, so the count comes from walking
                    // it. For example, an iterator that yields 7 entries reports 7.
                    var satsInView = 0
                    val sats: Iterable<GpsSatellite> = gpsStatus.satellites
                    val sat : Iterator<GpsSatellite> = sats.iterator()
                    while (sat.hasNext()){
                        sat.next()
                        satsInView++
                    }
                    mListener?.onSatelliteCount(
                        count = satsInView
                    )
                }
            } catch (e: Throwable) {}
        }
    }

    override fun bind(
        manager: LocationManager?,
        looper: Looper?,
        listener: ISatelliteService.ISatelliteSListener?
    ) {
        mLocationManager = manager
        mListener = listener

        // The looper argument is not used by this implementation.
        if (manager != null){
            try {
                manager.addGpsStatusListener(gpsStatusListener)
            } catch (e: Throwable) { }
        }
    }

    override fun unBind() {
        try{
            mLocationManager?.removeGpsStatusListener(gpsStatusListener)
        } catch (e: Throwable) { }
        mLocationManager = null
        mListener = null
    }
}
