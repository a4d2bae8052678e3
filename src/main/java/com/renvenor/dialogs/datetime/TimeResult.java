/*
 * Carries an hour and minute together with the isSelect flag, all set by the constructor.
 */
package com.renvenor.dialogs.datetime;

public class TimeResult {
    public boolean isSelect;
    public int hours;
    public int minutes;

    public TimeResult(boolean isSelect, int hours, int minutes) {
        this.isSelect = isSelect;
        this.hours = hours;
        this.minutes = minutes;
    }
}
