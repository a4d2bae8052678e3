package com.renvenor.dialogs.datetime;

/** Типы форматов времени и даты. Какой формат использовать с 12часовой или 24часовой. И какой форма даты.
 *
 */
public interface IDateTimeTypes {

    /**
     * Shares the value 10 with US_DATE, so the two belong to separate groups and must not be
     * compared with each other.
     */
    static final int WRONG_MASK_FORMAT = 10;

    static final int NO_ERRORS         = 0;

    /**
     * hour_type values.
     */
    static final int H12               = 1;
    static final int H24               = 2;

    /**
     * date_type values.
     */
    static final int US_DATE           = 10;
    static final int RU_DATE           = 11;
}
