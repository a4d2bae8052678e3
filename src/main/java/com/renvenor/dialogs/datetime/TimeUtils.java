/*
 * Static helpers for dates and times in the default time zone: shared format patterns, the start
 * of the day or half-day containing an instant, an instant's offset from that start, and its hour
 * and minute. getTimeOfDay builds on getStartDay, and both take the same hour-type switch as
 * TimeInputMask.
 */
package com.renvenor.dialogs.datetime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtils {

    /**
     * Month first here, day first in ru_date_format; the time formats differ as hh (01–12) versus
     * HH (00–23).
     */
    public static SimpleDateFormat us_date_format = new SimpleDateFormat("MM/dd/yyyy", Locale.ROOT);
    public static SimpleDateFormat ru_date_format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);

    public static SimpleDateFormat us_time_format = new SimpleDateFormat("hh:mm", Locale.ROOT);
    public static SimpleDateFormat ru_time_format = new SimpleDateFormat("HH:mm", Locale.ROOT);

    public static SimpleDateFormat ru_datetime_format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT);

    // time_format: 1 - 12-hour format, 2 - 24-hour format
    public static long getStartDay(long day_time, int time_format) {
        Calendar date = Calendar.getInstance(Locale.ROOT);
        date.setTimeInMillis(day_time);

        switch (time_format) {
            case 2:
                date.set(Calendar.HOUR_OF_DAY, 0);
                break;

            case 1:
                // HOUR is the 12-hour field and AM_PM is kept, so 15:40 maps to 12:00 the same
                // day, while type 2 gives 00:00.
                date.set(Calendar.HOUR, 0);
                break;

            default:
                date.set(Calendar.HOUR_OF_DAY, 0);
                break;
        }

        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);

        return date.getTime().getTime();
    }

    public static long getTimeOfDay(long day_time, int time_format) {

        Calendar date = Calendar.getInstance(Locale.ROOT);
        date.setTimeInMillis(day_time);

        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);

        // Seconds and milliseconds are dropped first: 15:40:25 gives 56,400,000 ms for type 2 and
        // 13,200,000 ms (3 h 40 min) for type 1.
        return date.getTime().getTime() - getStartDay(day_time, time_format);
    }

    public static int getHour(long time) {
        Calendar date = Calendar.getInstance(Locale.ROOT);
        date.setTimeInMillis(time);
        // HOUR_OF_DAY, so the result is 0–23.
        return date.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long time) {
        Calendar date = Calendar.getInstance(Locale.ROOT);
        date.setTimeInMillis(time);
        return date.get(Calendar.MINUTE);
    }
}
