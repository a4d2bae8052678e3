package net.peltetor.liw3.jobs

import androidx.recyclerview.widget.RecyclerView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.TimeZone
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.ui.activity.MyGlobal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.RobolectricTestRunner

/** Over each protocol: the working day lands in Room and shows in the drawer and the task list; ◀ ▶ and the date picker load another day. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class DayJobTest(
    private val company: String, private val login: String, private val password: String,
    private val today: List<String>, private val tomorrow: List<String>
) : Screens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(
            arrayOf("Alpha", "ivanov", "1111", listOf("Route 1", "Deliver order 101"), listOf("Route 2", "Install router")),
            arrayOf("Beta", "petrov", "2222", listOf("Route 301", "Deliver order 5001"), listOf("Route 302", "Meter reading"))
        )
    }

    private fun column(sql: String): List<String> = App.instance.appDatabase.openHelper.readableDatabase.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    /** The day [day] ("route", "a task's caption") is in Room, in the drawer and in the task list. */
    private fun shows(day: List<String>) {
        waitFor("${day[0]} in the drawer") { routes() == listOf(day[0]) && App.dataExchangeStarted.value == false }
        waitFor("${day[1]} in the task list") { texts(view(R.id.task_list)).contains(day[1]) }
        assertTrue(column("SELECT name FROM ROUTE_TABLE").contains(day[0]))
        assertTrue(column("SELECT caption FROM TASK_TABLE").contains(day[1]))
    }

    @Test
    fun dayLoadsAndOtherDaysLoadFromTheDrawer() {
        toDay(company, login, password)
        shows(today)
        assertTrue(column("SELECT COUNT(*) FROM WorkEntity").single().toInt() > 0)
        assertTrue(column("SELECT COUNT(*) FROM FieldEntity").single().toInt() > 0)

        click(R.id.calendar_data_next)
        shows(tomorrow)
        click(R.id.calendar_data_prev)
        shows(today)

        click(R.id.calendar_container)
        val picker = activity.supportFragmentManager.findFragmentByTag("Datepickerdialog") as DatePickerDialog
        val next = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { add(Calendar.DAY_OF_MONTH, 1) }
        picker.onDayOfMonthSelected(next[Calendar.YEAR], next[Calendar.MONTH], next[Calendar.DAY_OF_MONTH])
        picker.dialog!!.findViewById<android.view.View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        shows(tomorrow)
        assertEquals(R.id.nav_task_list_fragment, screen())
    }
}

/** The day under TIM, for Delta's agent, whose day has one route of three tasks with full forms (stubs/server/stub/data-fullday.json): once the day counts as loaded, the task list shows all three. Its agent config sets no map type; the settings after it still apply. */
@RunWith(RobolectricTestRunner::class)
class FullFormDayJobTest : Screens() {
    @Test
    fun theRoutesTasksAllShowOnceTheDayIsLoaded() {
        toDay("Delta", "kuznetsov", "4444")
        val list = view<RecyclerView>(R.id.task_list)
        waitFor("the route's three tasks in the list") { list.adapter!!.itemCount == 3 }
        for (task in listOf("Full form 2401", "Full form 2402", "Full form 2403")) row(list, task, exact = true)
        assertEquals(listOf("+70000000002"), MyGlobal.UserEntity_get().phoneDispatcher)
    }
}
