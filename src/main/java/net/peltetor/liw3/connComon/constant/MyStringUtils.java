/*
 * Static string helpers. They complete the scheme of server URLs, parse values to a
 * caller-supplied default instead of throwing, and format numbers and distances through one lazily
 * built DecimalFormat. They also unwrap CDATA-wrapped XML into objects with the Simple XML
 * Persister.
 */
package net.peltetor.liw3.connComon.constant;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.UUID;

import net.peltetor.liw3.connComon.MLog;

import org.simpleframework.xml.core.Persister;

public class MyStringUtils {
    private static final char DECIMAL_SEPARATOR = '.';
    private static final char GROUP_SEPARATOR = ' ';

    private static DecimalFormat mFormat;

    public static String prepareServerUrl(String url) {
        if (!url.toLowerCase().startsWith("http://") &&
                !url.toLowerCase().startsWith("https://")) {
            return "http://" + url;
        }

        return url;

    }

    public static UUID parseUUID(String value, UUID defValue) {

        try {
            return UUID.fromString(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * A comma is read as the decimal point, so "3,5" gives 3.5; any failure, including a null
     * value, returns defValue.
     */
    public static double parseDouble(String value, double defValue) {

        try {
            return Double.parseDouble(value.replace(',', '.'));
        } catch (Exception e) {
            return defValue;
        }
    }

    public static int parseInt(String value, int defValue) {

        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long parseLong(String value, long defValue) {

        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    static public String parseString(String _s, String _def) {
        if (_s == null) return _def;
        return _s;
    }


    public static String toText(double val) {
        return format().format(val);
    }


    /**
     * Below 1000 the value is shown in metres; otherwise it is divided by 1000 and shown in
     * kilometres, so 1500 becomes "1.5" with the kilometre suffix.
     */
    public static String toDistance(double val) {
        if (val < 1000) return format().format(val) + " м";
        return format().format(val / 1000.) + " км";
    }


    /**
     * Removes the first CDATA opener and every "]]>" before parsing; on any error it logs the
     * class name and returns null.
     */
    public static <T> T parseXDat(String xDat, Class<? extends T> _class) {
        try {
            // удаляю в начале
            xDat = xDat.replaceFirst("<!\\[CDATA\\[", "");
            // в конце
            xDat = xDat.replaceAll("\\]\\]>", "");

            return new Persister().read(_class, xDat);
        } catch (Exception e) {
            MLog.Companion.e("MyStringUtils.parseXDat()", _class.getName() + " " + e.getMessage());
            return null;
        }

    }


    /**
     * Built once on first use from the default locale, with '.' and a space as separators, then
     * shared. Pattern #,##0.# keeps one decimal, so 1234.56 prints as "1 234.6".
     */
    private static DecimalFormat format() {
        if (mFormat == null) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
            symbols.setDecimalSeparator(DECIMAL_SEPARATOR);
            symbols.setGroupingSeparator(GROUP_SEPARATOR);
            mFormat = new DecimalFormat("#,##0.#", symbols);
        }
        return mFormat;
    }


}
