/*
 * Fills a MemoryInfo from the system ActivityManager, logs available and total RAM under tag
 * Memory, and returns it.
 */
package net.peltetor.liw3.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.util.Log

object MemoryUtils {
    fun getAvailableMemory(
        activity: Activity
    ): ActivityManager.MemoryInfo {
        val memInfo = ActivityManager.MemoryInfo()
        val activityManager =
            activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memInfo)
        Log.i("Memory", "Free RAM=" + memInfo.availMem)
        Log.i("Memory", "Total RAM=" + memInfo.totalMem)
        return memInfo
    }
}
