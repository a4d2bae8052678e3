/*
 * Converts and formats epoch-millisecond times between UTC and the device zone. offset is the
 * zone's offset in milliseconds. localToUTC, UTCToLocal, getTimeString, getDateString and
 * getDateTIM shift values by it, so a "local" value here means UTC milliseconds plus offset. Each
 * formatter builds a new SimpleDateFormat per call, and the ISO 8601 pair goes through Gson's
 * ISO8601Utils.
 */
package net.peltetor.liw3.utils

import android.util.Log

import com.google.gson.internal.bind.util.ISO8601Utils

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import net.peltetor.liw3.connComon.constant.Const

object MyTimeUtils {
    /**
     * Read once, when the object is first used, for that moment. In a zone at UTC+2 with no
     * daylight saving, it is 7,200,000.
     */
    private val offset:Int = Calendar.getInstance().timeZone.getOffset(Calendar.getInstance().timeInMillis )
    fun getLocal():Long
    {
        // Passing this to UTCToString shows the device's current wall-clock time.
        return UTCToLocal(getUTC())
    }
    fun getUTC():Long
    {
        return Calendar.getInstance().timeInMillis
    }

    @JvmStatic
    fun localToUTC(value:Long):Long
    {
        // Inverse of UTCToLocal: with offset 7,200,000, the value 10,000,000 becomes 2,800,000.
        return value - offset
    }
    @JvmStatic
    fun UTCToLocal(value: Long):Long
    {
        return value + offset
    }
    @JvmStatic
    fun TimeString(value:Long):String
    {
        val pattern = "yyyy-MM-dd HH:mm:ss"
        val simpleDateFormat = SimpleDateFormat(pattern)
        // No zone is set, so the value prints in the device's default zone.
        return simpleDateFormat.format(value)
    }
    fun UTCToString(value:Long):String
    {
        val pattern = "yyyy-MM-dd HH:mm:ss"
        val simpleDateFormat = SimpleDateFormat(pattern)
        // In the UTC zone, a value built by UTCToLocal prints as local wall time.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(value)
    }
    fun LocalToString(value:Long):String
    {
        val pattern = "yyyy-MM-dd HH:mm:ss"
        val simpleDateFormat = SimpleDateFormat(pattern)
        simpleDateFormat.timeZone = TimeZone.getDefault()
        return simpleDateFormat.format(value)
    }

    @JvmStatic
    fun getLocalTimeString(value:Long): String
    {
        val pattern = Const.TIME_FORMATS[0]
        val simpleDateFormat =
            SimpleDateFormat(pattern, Locale.getDefault())
        // The raw value is formatted in the default zone, whereas getTimeString subtracts offset
        // first.
        return simpleDateFormat.format(value)
    }
    @JvmStatic
    fun getTimeString(value:Long): String
    {
        val pattern = Const.TIME_FORMATS[0]
        val simpleDateFormat =
            SimpleDateFormat(pattern, Locale.getDefault())
        // Subtracting offset undoes UTCToLocal, so a value from getLocal prints as the current
        // wall time.
        return simpleDateFormat.format(value - offset)
    }
    @JvmStatic
    fun getDateString(value:Long):String
    {
        val pattern = Const.DATE_FORMATS[0]
        val simpleDateFormat =
            SimpleDateFormat(pattern, Locale.getDefault())
        return simpleDateFormat.format(value - offset)
    }
    @JvmStatic
    fun getLocalDateString(value:Long):String
    {
        val pattern = Const.DATE_FORMATS[0]
        val simpleDateFormat =
            SimpleDateFormat(pattern, Locale.getDefault())
        return simpleDateFormat.format(value)
    }
    @JvmStatic
    fun nowDateUtc():Calendar
    {
        // Clearing the time fields in a UTC calendar yields 00:00 UTC of the current UTC date,
        // which can differ from the local date near midnight.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }
    fun nowDateLocal():Calendar
    {
        // Same as nowDateUtc, but the time fields are cleared in the device zone.
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }
    @JvmStatic
    fun getOffset():Int
    {
        return offset
    }
    @JvmStatic
    fun  getDateTIM(value: Long):String
    {
        val pattern = Const.DATE_FORMATS[2]
        val simpleDateFormat =
            SimpleDateFormat(pattern, Locale.getDefault())
        return simpleDateFormat.format(value - offset)
    }
    @JvmStatic
    fun  parseDateTimeToUTCFromTIM(value: String):Long
    {
        // Parses ISO 8601 text from its start, so a string carrying a zone such as +02:00 becomes
        // UTC milliseconds. Invalid text makes ISO8601Utils throw, and nothing here catches it.
        return ISO8601Utils.parse(value, ParsePosition(0)).time
    }
    @JvmStatic
    fun toUTCDateTimeTIM(value: Long):String
    {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = value
        // Passing true includes milliseconds, and the output is written in UTC with a trailing Z.
        return ISO8601Utils.format(calendar.time, true)
    }
    @JvmStatic
    fun getDaysLen(v1:Long,v2:Long):Int
    {
        // Returns the absolute gap in whole days, truncated: 36 hours gives 1, whatever the order
        // of the arguments.
        return TimeUnit.DAYS.convert(kotlin.math.abs(v1 - v2),TimeUnit.MILLISECONDS).toInt()
    }

    @JvmStatic
    fun getStartDayLocal(time:Long):Long{
        // Uses a default-zone Calendar, so the result is local midnight of the day that contains
        // time.
        val date = Calendar.getInstance()
        date.timeInMillis = time
        date[Calendar.MILLISECOND] = 0
        date[Calendar.SECOND] = 0
        date[Calendar.MINUTE] = 0
        date[Calendar.HOUR_OF_DAY] = 0
        return date.timeInMillis
    }
    @JvmStatic
    fun StartDayUTC(time:Long):Long{
        // Computes the same value as getStartDayLocal, midnight in the device zone; the only
        // difference is the log line.
        val date = Calendar.getInstance()
        date.timeInMillis = time
        date[Calendar.MILLISECOND] = 0
        date[Calendar.SECOND] = 0
        date[Calendar.MINUTE] = 0
        date[Calendar.HOUR_OF_DAY] = 0
        Log.d("LAA","START DAY local =" + UTCToString(getLocal()) + "  time = "+UTCToString(time) + " utc = " + UTCToString(date.timeInMillis)+ " ")
        return date.timeInMillis
    }

    @JvmStatic
    fun NextDayUTC(time:Long):Long{
        val date = Calendar.getInstance()
        date.timeInMillis = time
        // The day is added before the time fields are cleared, giving the next local midnight.
        // Calendar.add carries over month and year ends.
        date.add(Calendar.DATE,1)
        date[Calendar.MILLISECOND] = 0
        date[Calendar.SECOND] = 0
        date[Calendar.MINUTE] = 0
        date[Calendar.HOUR_OF_DAY] = 0
        return date.timeInMillis
    }


}
