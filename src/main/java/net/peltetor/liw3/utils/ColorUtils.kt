/*
 * Maps a task status to a color configured on a UserCompany and helps use that color.
 * getColorByStatusTask picks the color, setViewBackground tints a view with it, and isBrightness
 * reports whether it is dark by weighted luminance.
 */
package net.peltetor.liw3.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.entity.UserCompany
import net.peltetor.liw3.connComon.enums.TaskStatus

class ColorUtils {
    companion object {
        fun getColorByStatusTask(company: UserCompany, status: TaskStatus?) : Int{
            return try {
                // A null status, or any status not listed, falls to wsFree. The catch also returns
                // wsFree after logging.
                when (status) {
                    TaskStatus.SENT -> company.wsSent
                    TaskStatus.COMPLETE -> company.wsComplete
                    TaskStatus.REJECTED -> company.wsRejected
                    TaskStatus.BORSA -> company.wsBorse
                    TaskStatus.ACCEPTED -> company.wsAccepted
                    TaskStatus.BROKEN -> company.wsBroken
                    TaskStatus.MOVETO -> company.wsMoveto
                    TaskStatus.STARTED -> company.wsStarted
                    else -> company.wsFree
                }
            } catch (e: Exception) {
                MLog.e("ColorUtils.getColorByStatusTask()", e.message)
                company.wsFree
            }
        }

        fun setViewBackground( view: View, statusColor: Int) {
            view.backgroundTintList = ColorStateList.valueOf(statusColor)
        }

        fun isBrightness(color: Int): Boolean {
            val r: Int = Color.red(color)
            val g: Int = Color.green(color)
            val b: Int = Color.blue(color)
            // Red, green and blue are weighted 0.3, 0.59 and 0.11, so white gives 255 and pure red
            // gives 76.5.
            val brightness = r * 0.3 + g * 0.59 + b * 0.11
            // Returns true for darker colors: grey 128 gives 128 and so true, while grey 140 gives
            // false.
            return brightness < 135
        }
    }
}
