package net.peltetor.liw3.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.MapTypes

object MapObjectWork {

    /**
     * Opens a route to (lat, lon) in the navigator the user chose (us_navigation_app): Yandex
     * Navigator, else Yandex Maps, for YANDEX; Google Maps navigation for GOOGLE; any map app for
     * the rest, or when the chosen one is not installed. A start point of (0, 0) means the
     * current position. newTask is needed when ctx is not an Activity.
     */
    fun showMapNav(ctx: Context, navType: MapTypes, lat0: Double, lon0: Double, lat: Double, lon: Double, newTask: Boolean) {
        val intents = mutableListOf<Intent>()
        when (navType) {
            MapTypes.YANDEX -> {
                for ((pkg, action) in listOf(Const.packageNavyYandex to Const.actionNavyYandex, Const.packageYandex to Const.actionYandex))
                    intents.add(Intent(action).setPackage(pkg).apply {
                        if (lat0 != 0.0 || lon0 != 0.0) {
                            putExtra("lat_from", lat0)
                            putExtra("lon_from", lon0)
                        }
                        putExtra("lat_to", lat)
                        putExtra("lon_to", lon)
                    })
            }
            MapTypes.GOOGLE -> intents.add(
                Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$lat,$lon")).setPackage("com.google.android.apps.maps")
            )
            else -> {}
        }
        intents.add(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lon?q=$lat,$lon")))
        for (intent in intents) {
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ctx.startActivity(intent)
                return
            } catch (e: ActivityNotFoundException) {
                MLog.d("MapObjectWork.showMapNav()", "no app for ${intent.action} ${intent.`package`}")
            }
        }
        MLog.e("MapObjectWork.showMapNav()", "no map application")
    }
}
