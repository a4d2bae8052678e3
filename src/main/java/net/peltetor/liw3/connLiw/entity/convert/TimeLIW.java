/*
 * Static helpers that convert between epoch milliseconds, fixed text formats, days-since-epoch
 * doubles and seconds counted from ConstantsLIW.DIF_DATETIME. Each formatter is created per call
 * and pinned to UTC, so it shows the UTC fields of whatever value it is given. Local display works
 * by first adding getGmtOffset() to the milliseconds through gmtTimeToLocal. Parse failures differ
 * by method: getTimeFromString returns 0, while stringFormat7ToDate throws a RuntimeException.
 */
package net.peltetor.liw3.connLiw.entity.convert;

import android.location.Location;
import android.os.SystemClock;

import net.peltetor.liw3.connLiw.constant.ConstantsLIW;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeLIW {

    /**
     * Parses yyyy-MM-dd'T'HH:mm:ss as UTC. On a ParseException it prints the trace and returns 0,
     * so a caller cannot tell bad input from the epoch itself.
     */
    public static long getTimeFromString(String date) {
        long ret = 0;
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            ret = sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getStringFromTime(long time) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(time));
    }


    public static long getCurrentUtcDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        return calendar.getTimeInMillis();
    }

    /**
     * Returns the same instant as getCurrentUtcDate, since getTimeInMillis does not depend on the
     * calendar's zone.
     */
    public static long getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }


    /**
     * Returns the wall-clock time at which the fix was taken: now minus the fix's age, measured on
     * the monotonic elapsed-realtime clock.
     */
    public static long age_ms(Location lloc) {
        return System.currentTimeMillis() - age_ms_api_17(lloc);
    }

    private static long age_ms_api_17(Location lloc) {
        // Dividing the nanosecond difference by 1000000 gives whole milliseconds, truncated.
        return (SystemClock.elapsedRealtimeNanos() - lloc.getElapsedRealtimeNanos()) / 1000000;
    }

    private static long age_ms_api_pre_17(Location lloc) {
        return System.currentTimeMillis() - lloc.getTime();
    }

    /**
     * Конвертирует дату .net в unix
     *
     * @param x datetime y
     * @return unix x
     */
    public static long datetimeToUnix(final double x) {

        // 25569.0 это количество дней между 30.12.1899 и 01.01.1970
        // переводим разницу в миллисекунды, вычитаем её и получаем дату в формате UNIX
        return Math.round((x - 25569.0) * 86400 * 1000);
    }

    /**
     * Raw zone offset in milliseconds, plus a fixed 3600000 (one hour) while the zone is in
     * daylight time. For example, a raw offset of 7200000 during daylight time gives 10800000.
     */
    public static int getGmtOffset() {
        final Calendar cal = Calendar.getInstance();
        final TimeZone tz = cal.getTimeZone();

        int offset = tz.getRawOffset();
        if (tz.useDaylightTime() && tz.inDaylightTime(cal.getTime()))
            offset += 3600000;

        return offset;
    }

    /**
     * Truncates x to a multiple of 86400000, which is UTC midnight for non-negative x; 90000000
     * gives 86400000.
     */
    public static long getStartDay(long x) {
        return x - (x % 86400000L);
    }

    /**
     * Adds exactly one day, so getEndDay(getStartDay(x)) is the next UTC midnight.
     */
    public static long getEndDay(long x) {
        return x + 86400000L;
    }

    /**
     * The calendar round trip leaves d unchanged, so the result is d + gmtOffset. Formatting that
     * value with a UTC formatter then shows local wall-clock fields.
     */
    public static long gmtTimeToLocal(final long d, final int gmtOffset) {
        final Calendar sourceDate = Calendar.getInstance();
        sourceDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        sourceDate.setTime(new Date(d));
        return sourceDate.getTimeInMillis() + gmtOffset;
    }

    public static long gmtTimeToLocal(final long d) {

        return gmtTimeToLocal(d, TimeLIW.getGmtOffset());
    }

    public static String dateToStringFormat4(final Date d) {
        final DateFormat dt = DateFormat.getDateTimeInstance();
        return dt.format(d);
    }

    /**
     * Formats as HH:mm. With to_local the value is first shifted by the current offset; otherwise
     * UTC hours are shown.
     */
    public static String dateToStringFormat1(final long d_, boolean to_local) {
        long d = d_;
        if (to_local) d = gmtTimeToLocal(d, getGmtOffset());
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(d));
    }

    public static String dateToStringFormat7(final long d) {
        final SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(d));
    }

    /**
     * Any failure, including a malformed ddMMyyyy string, is rethrown as a RuntimeException that
     * carries the parser's message.
     */
    public static long stringFormat7ToDate(final String d) {
        try {

            final SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.parse(d).getTime();
        } catch (final Exception e) {
            throw new RuntimeException("MobileSystemTime.stringFormat7ToDate: " + e.getMessage());
        }
    }

    /**
     * Uses the same shift rule as dateToStringFormat1 but shows mm:ss, so an offset of whole hours
     * leaves the text unchanged.
     */
    public static String dateToStringFormat12(final long d_, boolean to_local) {
        long d = d_;
        if (to_local) d = gmtTimeToLocal(d, getGmtOffset());
        final SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(d));
    }

    /**
     * Builds a fixed UTC midnight in 2010 by overwriting the year, month, day and every time field
     * of the current calendar, so the result does not depend on when it runs.
     */
    public static long EMPTY_DATE_LIW() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.YEAR, 2010);
        calendar.set(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Переводит дату в секундах относительно DIF_DATETIME в миллисекунды unix.
     *
     * @param dt дата в секундах относительно DIF_DATETIME
     * @return дата в миллисекундах unix
     */
    public static long getNotRestDate(long dt) {
        return ((dt * 1000L) + ConstantsLIW.DIF_DATETIME); // вычисление смещения
    }

    /**
     * Inverse of getNotRestDate: subtracts the offset and divides by 1000, truncating toward zero.
     * So DIF_DATETIME + 1999 gives 1, and getRestDate(getNotRestDate(s)) equals s.
     */
    public static long getRestDate(long x) {
        return (x - ConstantsLIW.DIF_DATETIME) / 1000L;
    }

    /**
     * Absolute difference in whole days, truncated, in either argument order; values 1.9 days
     * apart give 1.
     */
    public static long getDateDiff(final long dateOne, final long dateTwo) {
        return (Math.max(dateOne, dateTwo) - Math.min(dateOne, dateTwo)) / 86400000L;
    }

    /**
     * Конвертирует из unix даты dotnet значение (double)
     *
     * @param x unix date
     * @return dotnet date (25567,5)
     */
    public static double unixToDateTime(final long x) {
        // 25569.0 это количество дней между 30.12.1899 и 01.01.1970
        return (x / (86400.0 * 1000)) + 25569.0;
    }

}
