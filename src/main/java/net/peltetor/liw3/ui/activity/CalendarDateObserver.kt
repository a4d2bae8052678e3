/*
 * Shows the observed date in the activity's calendar text, or a loading string while the date is
 * null.
 */
package net.peltetor.liw3.ui.activity

import net.peltetor.liw3.R
import net.peltetor.liw3.utils.MyTimeUtils

internal class CalendarDateObserver (
    private val model: MainActivityViewModel,
    private val activity: MainActivity
) : (Long?) -> Unit {
    override fun invoke(date: Long?) {
        if (date != null) {
            // The offset from MyTimeUtils is added to the raw value before it is formatted.
            activity.calendarText.text = MyTimeUtils.getDateString(date + MyTimeUtils.getOffset())
        }
        else
        {
            activity.calendarText.text = activity.resources.getString(R.string.loading)
        }
    }
}
