package net.peltetor.liw3.jobs

import android.app.Service
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.ImportanceLevel
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Screens with the app's background services running as MainActivity.startServices starts them. */
abstract class ServiceScreens : Screens() {
    private val services = mutableListOf<ServiceController<out Service>>()

    /** Registers, logs in and waits for the day's task list, does [first]; the services the start asked for then run. */
    fun logInAndRun(company: String, login: String, password: String, first: () -> Unit = {}) {
        toDay(company, login, password)
        first()
        val app = RuntimeEnvironment.getApplication()
        val intents = mutableMapOf<String, android.content.Intent>()
        waitFor("the services' start") {
            generateSequence { shadowOf(app).nextStartedService }.forEach { intents.putIfAbsent(it.component!!.className, it) }
            intents.keys.count { it.startsWith("net.peltetor.liw3.service.") } == 2
        }
        for ((name, intent) in intents.filterKeys { it.startsWith("net.peltetor.liw3.service.") }) {
            @Suppress("UNCHECKED_CAST")
            services += Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().startCommand(0, 1)
        }
    }

    @After
    fun stopServices() = services.forEach { stop(it) }

    fun column(sql: String): List<String> = App.instance.appDatabase.openHelper.readableDatabase.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    fun kept(company: String, kind: String) = server.kept(company, kind).joinToString("\n")

    /** The toolbar's sync button: the exchange skips its wait. */
    fun forceSync() {
        shadowOf(activity).clickMenuItem(R.id.action_data_update)
    }

    /** Presses sync until [done]: each press starts the next pass at once, whenever the one under way ends. */
    fun syncUntil(what: String, done: () -> Boolean) {
        waitFor(what) { forceSync(); done() }
        MyGlobal.fastUpdate.set(false) // the presses left over start no further pass
    }

    /** A GPS fix as the phone's location manager hands it on, once the location service listens. */
    fun locationFix(lat: Double, lon: Double) {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        waitFor("the location service listening") { shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            accuracy = 5f
            time = System.currentTimeMillis()
            extras = Bundle().apply { putInt("satellites", 12) }
        })
    }
}

/**
 * The background exchange over each protocol: one pass sends a message, logs and a location fix and marks them sent;
 * the server's commands of every kind are carried out and shown; the toolbar's sync brings the next ones at once;
 * an unknown session leads back to login.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class ExchangeJobTest(private val company: String, private val login: String, private val password: String) : ServiceScreens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(arrayOf("Alpha", "ivanov", "1111"), arrayOf("Beta", "petrov", "2222"))
    }


    @Test
    fun passSendsLocalDataAndCarriesOutServerCommands() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        logInAndRun(company, login, password) {
            ViewModelProvider(activity)[MainActivityViewModel::class.java]
                .sendMessage("On my way", ImportanceLevel.NORMAL, 0, Const.EMPTY_GUID) {}
            MLog.e("ExchangeJobTest", "a log line")
            waitFor("the message stored") { column("SELECT COUNT(*) FROM MESSAGE_TABLE WHERE TXT = 'On my way'") == listOf("1") }
        }
        locationFix(59.93, 30.33)

        waitFor("the message at the server") { kept(company, "messages").contains("On my way") }
        waitFor("the log at the server") { kept(company, "logs").contains("a log line") }

        // round 1 of the server's commands
        row(view(R.id.task_list), "Exchange: added visit", exact = true)
        row(view(R.id.task_list), "Exchange: meter check moved", exact = true)
        waitFor("the cancelled visit gone") { "Exchange: cancelled visit" !in column("SELECT caption FROM TASK_TABLE") }
        waitFor("the new routes in the drawer") { routes().containsAll(listOf("Exchange route", "Exchange route gone")) }
        waitFor("message, media and stock commands in Room") {
            column("SELECT TXT FROM MESSAGE_TABLE").contains("Exchange: call the office") &&
                column("SELECT title FROM FILE_TABLE").any { it.startsWith("Exchange leaflet") } &&
                column("SELECT caption FROM TASK_TABLE").contains("Exchange: stock added") &&
                !column("SELECT caption FROM TASK_TABLE").contains("Exchange: stock withdrawn")
        }
        if (company == "Beta") waitFor("the new config") { MyGlobal.UserEntity_get().phoneDispatcher.contains("+70000000099") }

        // round 2 comes with the next pass, at once after the toolbar's sync (without it, 20 s later)
        syncUntil("the route commands of round 2") {
            routes().contains("Exchange route renamed") && !routes().contains("Exchange route gone")
        }
        waitFor("the media deleted") { column("SELECT title FROM FILE_TABLE").none { it.startsWith("Exchange leaflet") } }

        val latitude = if (company == "Alpha") "59.93" else Math.toRadians(59.93).toString().take(6) // TIM: radians
        syncUntil("the point at the server") { kept(company, "points").contains(latitude) }
        waitFor("message and point marked sent") {
            column("SELECT sending_status FROM MESSAGE_TABLE WHERE TXT = 'On my way'") == listOf("2") &&
                column("SELECT status FROM POINT_TABLE WHERE lat_y = 59.93").all { it == "1" }
        }

        server.endSessions()
        syncUntil("the login screen") { screen() == R.id.nav_login_fragment }
        assertEquals(R.id.nav_login_fragment, screen())
    }
}
