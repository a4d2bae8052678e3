/*
 * Parses ISO 8601 timestamps with Gson's ISO8601Utils into epoch milliseconds held by one lazily
 * created shared instance. Because the value is shared, getValue returns the last successful parse
 * by any caller, or null before the first.
 */
package net.peltetor.liw3.connTim.entity.base;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.ParseException;
import java.text.ParsePosition;

public class TDateTime {

    private static TDateTime instance;

    public static TDateTime getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new TDateTime();
        return instance;
    }

    private Long value = null;

    private TDateTime() {}

    /**
     * Null or empty input and a parse failure leave the previous value in place; returning the
     * instance allows chaining, e.g. toJavaLong("1970-01-01T00:00:01Z").getValue() gives 1000.
     */
    public  TDateTime toJavaLong(String dateTimeStamp) {
        if(dateTimeStamp == null) return this;
        if (dateTimeStamp.isEmpty()) return this;
        try {
            java.util.Date date = ISO8601Utils.parse(dateTimeStamp, new ParsePosition(0));
            this.value = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void setValue(String date){
        try {
            java.util.Date d =  ISO8601Utils.parse(date, new ParsePosition(0));
            this.value = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public Long getValue(){
        return this.value;
    }

}
