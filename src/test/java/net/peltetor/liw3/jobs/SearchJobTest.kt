package net.peltetor.liw3.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import net.peltetor.liw3.R
import net.peltetor.liw3.ui.fragment.search.SelectTaskFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper

/** The searches (the same code over both protocols): the toolbar's over the day, the task card's over its fields and works. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest : Screens() {

    private fun loggedIn() {
        toDay("Alpha", "ivanov", "1111")
    }

    private fun results(): RecyclerView =
        activity.supportFragmentManager.fragments.filterIsInstance<SelectTaskFragment>().single().dialog!!.findViewById(R.id.rv_search_list)

    /** The texts of each result row: its caption, then what was found. */
    private fun rows() = results().let { list -> (0 until list.childCount).map { texts(list.getChildAt(it)).subList(1, 3) } }

    /** Opens the search dialog of menu item [id], when given, and types [text]. */
    private fun search(text: String, id: Int? = null) {
        if (id != null) activity.onMenuItemSelected(0, RoboMenuItem(id))
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.fragments.filterIsInstance<SelectTaskFragment>().single()
            .dialog!!.findViewById<SearchView>(R.id.search_view).setQuery(text, false)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun toolbarSearchFindsAndOpensIgnoresShortText() {
        loggedIn()
        waitFor("the day's tasks") { texts(view(R.id.task_list)).isNotEmpty() }
        search("Zaitsev", R.id.action_menu_search_dialog)
        waitFor("the client's task found") { rows().map { it[0] } == listOf("Read meter 901") }
        search("x")
        assertEquals(listOf("Read meter 901"), rows().map { it[0] })
        search("xyzzy")
        waitFor("nothing found") { rows().isEmpty() }
        search("Read meter 9")
        waitFor("the caption found") { rows().size == 1 }
        results().getChildAt(0).performClick()
        waitScreen(R.id.nav_task_edit_fragment)
        waitFor("the found task's card") { texts(view(R.id.task_scroll)).contains("Read meter 901") }
    }

    @Test
    fun taskCardSearchFindsAListEntry() {
        loggedIn()
        row(view(R.id.task_list), "Read meter 901").performClick()
        waitScreen(R.id.nav_task_edit_fragment)
        waitFor("the card's buttons") { view<View>(R.id.buttonLayout).visibility == View.VISIBLE }
        search("Water", R.id.action_task_menu_search_dialog)
        waitFor("the list entry found") { rows().map { it[1] } == listOf("Meter type: Water") }
        rotate() // the search dialog is made again with the activity
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<SelectTaskFragment>().single().dialog!!.isShowing)
    }

    private fun buttons(v: View): List<Button> = when (v) {
        is Button -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The card's work buttons, once it has settled. */
    private fun workButtons(): List<String> {
        waitFor("the card's buttons") { view<View>(R.id.buttonLayout).visibility == View.VISIBLE }
        ShadowLooper.idleMainLooper()
        return buttons(view(R.id.fragment_container_works_view)).map { it.text.toString() }.filter { it == "Cabling" || it == "Setup" }
    }

    @Test
    fun taskCardSearchOpensTheFoundWorkAndTheCardShowsEachWorkOnce() {
        loggedIn()
        openTask("Works search LIW")
        search("RS-77", R.id.action_task_menu_search_dialog)
        waitFor("the second work's field found") { rows().map { it[1] } == listOf("Router serial: RS-7731") }
        // Android ends the app on an exception that no thread catches
        val crashes = mutableListOf<Throwable>()
        val uncaught = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            results().getChildAt(0).performClick()
            waitScreen(R.id.nav_work_fragment)
            waitFor("the found work's screen") { "RS-7731" in texts(shown().requireView()) }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(uncaught)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        activity.onBackPressedDispatcher.onBackPressed()
        waitScreen(R.id.nav_task_edit_fragment)
        assertEquals(listOf("Cabling", "Setup"), workButtons())
        buttons(view(R.id.fragment_container_works_view)).first { it.text == "Setup" }.performClick()
        waitScreen(R.id.nav_work_fragment)
        activity.onBackPressedDispatcher.onBackPressed()
        waitScreen(R.id.nav_task_edit_fragment)
        assertEquals(listOf("Cabling", "Setup"), workButtons())
    }
}
