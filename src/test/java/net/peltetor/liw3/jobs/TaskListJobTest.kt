package net.peltetor.liw3.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.view.menu.MenuItemImpl
import net.peltetor.liw3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The task list's row popup (the same code over both protocols): call the customer, call the dispatcher, navigation, show on map. */
@RunWith(RobolectricTestRunner::class)
class TaskListJobTest : Screens() {
    private val app get() = RuntimeEnvironment.getApplication()


    /** Chooses [item] in the popup of the row showing [caption]; the Intent it started, if any. */
    private fun popup(caption: String, item: Int): Intent? {
        row(caption).findViewById<View>(R.id.ivMore).performClick()
        ShadowLooper.idleMainLooper()
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val items = list(shadowOf(app).latestPopupWindow.contentView)!!.adapter
        (0 until items.count).map { items.getItem(it) as MenuItemImpl }.single { it.itemId == item }.invoke()
        shadowOf(app).latestPopupWindow.dismiss()
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun rowPopupCallsNavigatesAndShowsOnMap() {
        toDay("Alpha", "ivanov", "1111")
        while (shadowOf(app).nextStartedActivity != null) continue

        val customer = popup("Read meter 901", R.id.action_call_customer)!!
        assertEquals(Intent.ACTION_CALL to "tel:%2B70000000091", customer.action to customer.dataString)
        val dispatcher = popup("Read meter 901", R.id.action_call_dispatcher)!!
        assertEquals(Intent.ACTION_CALL to "tel:%2B70000000001", dispatcher.action to dispatcher.dataString)
        val navigation = popup("Read meter 901", R.id.action_navigation)!!
        assertTrue(navigation.toUri(0), navigation.toUri(0).contains("55.76") && navigation.toUri(0).contains("37.64"))
        popup("Read meter 901", R.id.action_task_map)
        waitFor("the task's map") { screen() in setOf(R.id.googleMapFragment, R.id.osMapFragment, R.id.yandexMapFragment) }
    }
}
