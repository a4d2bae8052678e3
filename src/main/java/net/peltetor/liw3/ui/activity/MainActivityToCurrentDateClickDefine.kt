/*
 * Stores the given date unchanged as the view model's current day.
 */
package net.peltetor.liw3.ui.activity

internal suspend fun MainActivity.toCurrentDateClickDefineCoroutine(date:Long){
    activityViewModel.setCurrentDay(date)
}
