/*
 * Contract shared by both satellite services: bind with a manager, a looper and a listener,
 * receive counts through onSatelliteCount, then call unBind.
 */
package net.peltetor.liw3.service.geo.satellite

import android.location.LocationManager
import android.os.Looper

interface ISatelliteService {
    fun bind(
        manager: LocationManager?,
        looper: Looper?,
        listener: ISatelliteSListener?)

    fun unBind()
    interface ISatelliteSListener {
        fun onSatelliteCount(count: Int)
    }
}
