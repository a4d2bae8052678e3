/*
 * Reads the device's manufacturer, model, Android release and API level from Build. It formats
 * them three ways: "release;API", a labelled full line, or all four joined by semicolons.
 */
package net.peltetor.liw3.ui.activity

import android.os.Build

class AndroidInfo {
    companion object {
        private val model = Build.MODEL
        private val version = Build.VERSION.SDK_INT
        private val manufacturer = Build.MANUFACTURER
        private val versionRelease = Build.VERSION.RELEASE
        val infoShort get() = "${versionRelease};${version}"
        val infoFull get() = "Manufacturer: ${manufacturer}; Model: $model; API: ${version}; Android: ${versionRelease}"
        val info get() = "${manufacturer};${model};${versionRelease};${version}"
    }
}
