package net.peltetor.liw3.service.geo

import android.os.BatteryManager

/**
 * The defaults mean that no battery reading has arrived yet.
 */
data class BatteryData(
  /**
   * Текущий уровень заряда батареи
   */
  var _batteryLevel: Float = 0.0f,
  /**
   * Текущий статус заряда батареи
   */
  var _batteryStatus: Int = BatteryManager.BATTERY_STATUS_UNKNOWN
)
