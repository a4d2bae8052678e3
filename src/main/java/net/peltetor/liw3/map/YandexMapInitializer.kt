/*
 * Initialises Yandex MapKit at most once per instance, under a lock on the instance. A key whose
 * length is not 36 is skipped and false is returned, so a later call can try again.
 */
package net.peltetor.liw3.map

import android.content.Context

import com.yandex.mapkit.MapKitFactory

class YandexMapInitializer {

    var isInitialized = false
        private set

    fun initialize(key: String, context: Context): Boolean {
        synchronized(this) {
            if (!isInitialized) {
                if (key.length == 36) {
                    MapKitFactory.setApiKey(key)
                    MapKitFactory.initialize(context)
                    isInitialized = true
                }
                return isInitialized
            }
        }
        // Reached only when an earlier call has already initialised MapKit.
        return true
    }
}
