package net.peltetor.liw3.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.fragment.app.Fragment
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The agents of the stand-in's companies: login and password. */
internal val agents = mapOf("Alpha" to ("ivanov" to "1111"), "Beta" to ("petrov" to "2222"))

/** A first start: [company] registers, its agent logs in, and the day's list shows the task [caption]. */
internal fun Screens.dayWith(company: String, caption: String) {
    toDay(company, agents.getValue(company).first, agents.getValue(company).second)
    row(caption)
}

/** The task list's row that shows [caption], scrolled into view. */
internal fun Screens.row(caption: String): View = row(view(R.id.task_list), caption, exact = true)

/** The row's tap, once the day's exchange is through: the task's card. */
internal fun Screens.openTask(caption: String) {
    waitFor("the day's exchange") { App.dataExchangeStarted.value == false }
    row(caption).performClick()
    waitScreen(R.id.nav_task_edit_fragment)
}

/** Chooses [item] in the popup of the row that shows [caption]. */
internal fun Screens.popup(caption: String, item: Int) {
    row(caption).findViewById<View>(R.id.ivMore).performClick()
    ShadowLooper.idleMainLooper()
    val list = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
    val at = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItemImpl).itemId == item }
    list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
    ShadowLooper.idleMainLooper()
}

/** Picks [id] in the popup menu shown last. */
internal fun popupClick(id: Int) {
    val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
    list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItemImpl).itemId == id }, 0)
    ShadowLooper.idleMainLooper()
}

private fun listIn(v: View): ListView? = v as? ListView
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

/** The fragment the main screen shows. */
internal fun Screens.shown(): Fragment {
    ShadowLooper.idleMainLooper()
    return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments.last()
}

/** Clicks the view of the shown screen whose text is [text]. */
internal fun Screens.clickText(text: String) {
    fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    waitFor(text) { find(shown().requireView()) != null }
    find(shown().requireView())!!.performClick()
    ShadowLooper.idleMainLooper()
}
