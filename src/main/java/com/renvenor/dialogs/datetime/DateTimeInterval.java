/*
 * Holds a start and finish instant in epoch milliseconds, truncated by the constructor to whole
 * minutes, e.g. 125000 becomes 120000.
 */
package com.renvenor.dialogs.datetime;

public class DateTimeInterval {
    private Long datetime_start;
    private Long datetime_finish;


    public DateTimeInterval(Long datetime_start, Long datetime_finish) {
        if(datetime_start!=null) this.datetime_start = (datetime_start/60000)*60000;
        if(datetime_finish!=null) this.datetime_finish = (datetime_finish/60000)*60000;
    }
    /**
     * Unboxing throws NullPointerException when built with null; setters store values without
     * truncation.
     */
    public long getDatetime_start() {
        return datetime_start;
    }

    public void setDatetime_start(long datetime_start) {
        this.datetime_start = datetime_start;
    }
    public long getDatetime_finish() {
        return datetime_finish;
    }
    public void setDatetime_finish(long datetime_finish) {
        this.datetime_finish = datetime_finish;
    }

}
