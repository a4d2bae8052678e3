package net.peltetor.liw3.jobs

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.renvenor.dialogs.DialogButtons
import kotlinx.coroutines.runBlocking
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.room.entity.PointEntity
import net.peltetor.liw3.service.dataservice.DataService
import net.peltetor.liw3.ui.activity.MyGlobal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Over each protocol: a route chosen in the drawer, the task list's tabs, a row opening the task card,
 * the card's status buttons; each status reaches the stand-in by the exchange the app starts (DataService).
 * [codes]: the protocol's status codes at the server of accepted, on the way, started, complete, failed, sent.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class TaskJobTest(
    private val company: String, private val login: String, private val password: String,
    private val route: String, private val task: String, private val caption: String, private val codes: List<String>
) : Screens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(
            arrayOf("Alpha", "ivanov", "1111", "Route 1", "a2000000-0000-4000-8000-000000000901", "Read meter 901", listOf("50", "70", "80", "90", "100", "40")),
            arrayOf("Beta", "petrov", "2222", "Route 301", "b2000000-0000-4000-8000-000000000901", "Read meter 5901", listOf("1", "9", "8", "2", "10", "1"))
        )
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var exchange: Intent

    private fun column(sql: String): List<String> = App.instance.appDatabase.openHelper.readableDatabase.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    /** Logged in, with a last location (as LocationService keeps it), the exchange's intent taken from MainActivity's start. */
    private fun loggedIn() {
        toDay(company, login, password)
        waitFor("the exchange started") {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == DataService::class.java.name }
                ?.also { exchange = it } != null || this::exchange.isInitialized
        }
        runBlocking { RepositoryDB.suspInsertPoint(PointEntity().apply {
            guid_agent = MyGlobal.UserEntity_get().userId; tim = System.currentTimeMillis(); lat_y = 55.76; lon_x = 37.64 }) }
    }

    /** One exchange pass of DataService, built from the intent MainActivity started it with, once Room holds [ready], until [done]. */
    private fun pass(what: String, vararg ready: String, done: () -> Boolean) {
        for (sql in ready) waitFor(sql) { column(sql) == listOf("1") }
        val service = Robolectric.buildService(DataService::class.java, exchange).create().startCommand(0, 1)
        try { waitFor(what, done) } finally { stop(service) }
    }

    private fun points(n: Int) = "SELECT COUNT(*) = $n FROM STATUS_POINT_TABLE"

    /** The task's point with [status] is at the stand-in. */
    private fun pointAt(status: String) = server.kept(company, "points").any { it.contains(task) && Regex("status\\d*:\\d:$status;").containsMatchIn(it) }

    /** The list's row showing [text], scrolled to. */

    private fun tab(i: Int) = view<TabLayout>(R.id.tabs).getTabAt(i)!!

    private fun openTask() {
        row(caption).performClick()
        waitScreen(R.id.nav_task_edit_fragment)
        waitFor("the card's buttons") { view<View>(R.id.buttonLayout).visibility == View.VISIBLE }
    }

    @Test
    fun routeTasksAndStatusesReachTheServer() {
        loggedIn()
        val drawer = view<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_route_list_item).subMenu!!
        activity.onNavigationItemSelected((0 until drawer.size()).map { drawer.getItem(it) }.single { it.title!!.startsWith(route) })
        waitScreen(R.id.nav_task_list_fragment)
        row(caption)
        tab(1).select()
        ShadowLooper.idleMainLooper()
        assertFalse("not yet done", texts(view(R.id.task_list)).contains(caption))
        val done = tab(1).badge?.number ?: 0
        tab(0).select()

        openTask()
        click(R.id.right_button) // accept
        pass("the accepted status at the server", points(1)) { pointAt(codes[0]) }
        click(R.id.right_button) // on the way
        click(R.id.right_button) // start
        pass("the started status at the server", points(3)) { pointAt(codes[1]) && pointAt(codes[2]) }

        click(R.id.right_button) // complete, with the meter number empty
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(refused.findViewById<android.widget.TextView>(android.R.id.message)!!.text.contains("Meter number"))
        refused.dismiss()
        assertEquals(R.id.nav_task_edit_fragment, screen())
        view<View>(R.id.fragment_container_fields_view).findViewById<EditText>(R.id.filled_text).setText("M-4711")
        click(R.id.right_button)
        waitScreen(R.id.nav_task_list_fragment)
        pass("the completed task at the server", points(4), "SELECT COUNT(*) > 0 FROM FieldEntity WHERE field_data LIKE '%M-4711%'",
            "SELECT COUNT(*) > 0 FROM TASK_TABLE WHERE caption = '$caption' AND work_status = 90 AND sending_status = 1") { pointAt(codes[3]) && server.task(company, task)?.contains("M-4711") == true }

        tab(1).select()
        row(caption)
        waitFor("the done badge") { tab(1).badge?.number == done + 1 }
        assertEquals(listOf("2"), column("SELECT sending_status FROM TASK_TABLE WHERE caption = '$caption'"))
    }

    @Test
    fun problemWithReasonAndItsMessageThenReturnToWork() {
        loggedIn()
        openTask()
        click(R.id.left_button) // the chooser of problem and irrelevant
        val chooser = activity.supportFragmentManager.fragments.filterIsInstance<DialogButtons>().single()
        fun buttons(v: View): List<Button> = if (v is Button) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else emptyList()
        buttons(chooser.requireView()).single { it.text == activity.getString(R.string.task_problem) }.performClick()
        waitFor("the reasons") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.infoTextArray) != null }
        val reasons = ShadowDialog.getLatestDialog() as AlertDialog
        reasons.findViewById<AutoCompleteTextView>(R.id.infoTextArray)!!.onItemClickListener.onItemClick(null, null, 1, 0)
        reasons.findViewById<EditText>(R.id.infoText)!!.setText("Client is absent, gate locked") // the reason as the user edits it
        reasons.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitScreen(R.id.nav_task_list_fragment)
        pass("the failure and its edited message at the server", points(1), "SELECT COUNT(*) > 0 FROM MESSAGE_TABLE WHERE TXT = 'Client is absent, gate locked'") {
            pointAt(codes[4]) && server.kept(company, "messages").any { it.contains("Client is absent, gate locked") }
        }

        tab(2).select()
        openTask()
        click(R.id.left_button) // return to work
        pass("the task back at work at the server", points(2)) { pointAt(codes[5]) }
    }

}
