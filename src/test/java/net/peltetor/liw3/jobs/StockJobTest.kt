package net.peltetor.liw3.jobs

import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import java.util.UUID
import net.peltetor.liw3.R
import net.peltetor.liw3.ui.fragment.stock_task_list.StockTaskListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Stock over each protocol: Cancel takes nothing; a stock task taken into the day's route, and one into a new route
 * at a chosen time, come back from the server as commands and show in the task list and the drawer.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class StockJobTest(
    private val company: String, private val login: String, private val password: String,
    private val route: String, private val newRoute: String, private val stock: String, private val added: String
) : ServiceScreens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(
            arrayOf("Alpha", "ivanov", "1111", "Route 1", "Extra route", "a2000000-0000-4000-8000-000000000009", "a2110000-0000-4000-8000-000000000009"),
            arrayOf("Beta", "petrov", "2222", "Route 301", "Route 1", "b2000000-0000-4000-8000-000000000009", "b2110000-0000-4000-8000-000000000009")
        )
    }

    /** The stock list's "take" on the task, then the route dialog's choice of [routeName] (null: Cancel). */
    private fun take(task: String, routeName: String?): AlertDialog {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as StockTaskListFragment
        fragment.requestBurseAddition(activity, UUID.fromString(task))
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        if (routeName == null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        else {
            val list = dialog.listView
            val at = (0 until list.adapter.count).first { list.adapter.getItem(it) == routeName }
            list.performItemClick(null, at, at.toLong())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun cancelTakesNothingAndTakenTasksComeBackAsCommands() {
        logInAndRun(company, login, password)
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_stock_fragment)
        waitScreen(R.id.nav_stock_fragment)
        waitFor("the server's first commands") { column("SELECT caption FROM TASK_TABLE").contains("Exchange: stock added") }

        take(stock, null)
        take(stock, route)
        syncUntil("the taken task in $route") {
            column("SELECT r.name FROM TASK_TABLE t JOIN ROUTE_TABLE r ON t.route_guid = r.id WHERE t.caption IN " +
                "('Urgent delivery', 'Urgent pick-up')") == listOf(route)
        }

        val dialog = take(added, "New route")
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        assert(picker !== dialog)
        picker.updateTime(16, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        syncUntil("the new route in the drawer") { routes().contains(newRoute) }
        waitFor("the task in the new route") {
            column("SELECT r.name FROM TASK_TABLE t JOIN ROUTE_TABLE r ON t.route_guid = r.id WHERE t.caption = 'Exchange: stock added'") == listOf(newRoute)
        }
        val start = column("SELECT start FROM ROUTE_TABLE WHERE name = '$newRoute'").single().toLong()
        assertEquals("16:30", java.text.SimpleDateFormat("HH:mm").format(java.util.Date(start)))
    }
}
