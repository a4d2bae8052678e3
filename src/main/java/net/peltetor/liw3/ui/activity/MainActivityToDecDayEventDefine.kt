/*
 * Stores date unchanged as the current day; no decrement happens here.
 */
package net.peltetor.liw3.ui.activity

internal suspend fun MainActivity.toDecDayEventDefineCoroutine(date:Long){
    activityViewModel.setCurrentDay(date)
}
