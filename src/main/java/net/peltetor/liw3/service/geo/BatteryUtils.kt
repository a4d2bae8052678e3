/*
 * Keeps the latest battery level and charging status in two fields. Its receiver updates them each
 * time it is handed a battery intent carrying level, scale and status extras, and it must be
 * registered for that to happen.
 */
package net.peltetor.liw3.service.geo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

open class BatteryUtils() {
  /**
   * Текущий уровень заряда батареи (отношение level к scale)
   */
  var _batteryLevel: Float = 0.0f
  /**
   * Текущий статус заряда батареи
   */
  
  var _batteryStatus: Int = BatteryManager.BATTERY_STATUS_UNKNOWN
  
  val _batteryInfoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(ctxt: Context, intent: Intent) {
      updateBatteryStatus(intent)
    }
  }
  
  private fun updateBatteryStatus(intent: Intent) {
    try {
      // The level is level divided by scale, so 45 of 100 gives 0.45. The status falls back to
      // BATTERY_STATUS_UNKNOWN when absent, and any exception is swallowed.
      _batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1).toFloat()
      _batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
    } catch (ignore: Exception) {
    }
  }
}
