/*
 * Logs a fixed debug message under tag LAA each time it is invoked.
 */
package net.peltetor.liw3.ui.activity

import android.util.Log

internal class GetTaskListByRouteXMLLogCallback : () -> Unit {
    override fun invoke() {
        Log.d("LAA", "getTaskListByRouteXML() Обновление списк маршрутов в списке")
    }
}
