package net.peltetor.liw3.camera.util

import android.content.Context
import android.text.format.DateFormat

import java.util.Date

object CalendarHelper {
    /**
     * The gallery's date header text for a picture: the day in the device's long date format.
     */
    fun getMediaDate(context: Context, date: Date): String = DateFormat.getLongDateFormat(context).format(date)
}
