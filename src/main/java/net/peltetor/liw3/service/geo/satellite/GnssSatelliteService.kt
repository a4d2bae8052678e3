/*
 * Reports the satellite count from each GNSS status update to a listener, using the GnssStatus
 * callback API. bind stores the listener and manager and registers the callback on a Handler for
 * the given looper. unBind unregisters it and drops both references, so later updates reach no
 * one.
 */
package net.peltetor.liw3.service.geo.satellite

import android.location.GnssStatus
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

class GnssSatelliteService: ISatelliteService {
    private val gnssStatusCallback = object : GnssStatus.Callback() {
        override fun onFirstFix(ttffMillis: Int) {
            super.onFirstFix(10000)
        }

        // satelliteCount counts every satellite in the update, including those not used in the
        // fix.
        override fun onSatelliteStatusChanged(status: GnssStatus) {
            mListener?.onSatelliteCount(
                count = status.satelliteCount
            )
        }
    }

    private var mListener : ISatelliteService.ISatelliteSListener? = null
    private var mLocationManager: LocationManager? = null

    override fun bind(
        manager: LocationManager?,
        looper: Looper?,
        listener: ISatelliteService.ISatelliteSListener?) {

        // The listener and manager are stored even when registration is skipped or fails, so
        // unBind can still clear them.
        mListener = listener
        mLocationManager = manager

        // Without a looper no Handler can be built, so nothing is registered.
        if (manager != null && looper != null){
            try {
                manager.registerGnssStatusCallback(
                    gnssStatusCallback, Handler(looper)
                )
            } catch (e: Throwable) { }
        }
    }

    override fun unBind() {
        try {
            mLocationManager?.unregisterGnssStatusCallback(
                gnssStatusCallback
            )
        } catch (e: Throwable) { }
        // The fields are cleared after unregistering, so a later bind starts from an empty state.
        mLocationManager = null
        mListener = null
    }
}
