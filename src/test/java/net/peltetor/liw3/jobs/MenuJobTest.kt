package net.peltetor.liw3.jobs

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.peltetor.liw3.App
import net.peltetor.liw3.BuildConfig
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.ImportanceLevel
import net.peltetor.liw3.connComon.enums.MapTypes
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.service.dataservice.DataService
import net.peltetor.liw3.service.geo.LocationService
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.ui.fragment.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The drawer's jobs outside the day's work (their code is the same over both protocols): a message to the dispatcher, settings, about, log out, exit. */
@RunWith(RobolectricTestRunner::class)
class MenuJobTest : Screens() {
    private val services = listOf(DataService::class.java.name, LocationService::class.java.name)

    private fun logInToDay() {
        toDay("Alpha", "ivanov", "1111")
        waitFor("the day") { routes().isNotEmpty() && App.dataExchangeStarted.value == false }
    }

    private fun settings(): SettingsFragment {
        drawer(R.id.nav_settings)
        waitScreen(R.id.nav_settings_edit_fragment)
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.first() as SettingsFragment
    }

    @Test
    fun messageToTheDispatcherLandsForSendWithItsImportance() {
        logInToDay()
        drawer(R.id.nav_send)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<ImageView>(R.id.iv_high_priority)!!.performClick()
        dialog.findViewById<EditText>(R.id.sendMessageText)!!.setText("The car broke down")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val messages = { runBlocking(Dispatchers.IO) { App.instance.appDatabase.messageDao().syncselectAll() } }
        waitFor("the message stored") { messages().any { it.text == "The car broke down" } }
        val sent = messages().single { it.text == "The car broke down" }
        assertEquals(ImportanceLevel.ALARM, sent.importanceLevel)
        assertEquals(SendingStatus.FOR_SEND, sent.sendingStatus)
        assertEquals(0, sent.linkObjType)
    }

    @Test
    fun settingsAreReadBackByTheApp() {
        logInToDay()
        val settings = settings()
        settings.findPreference<ListPreference>("us_mapType")!!.value = "2"
        settings.findPreference<ListPreference>("us_navigation_app")!!.value = "1"
        settings.findPreference<ListPreference>("us_sim")!!.value = "1"
        drawer(R.id.nav_task)
        waitScreen(R.id.nav_task_list_fragment)

        assertEquals(R.id.osMapFragment, activity.activityViewModel.getMapFragmentId())
        waitFor("the map type saved") { runBlocking { RepositoryDB.suspGetUser() }!!.mapType == MapTypes.OSM }
        activity.activityViewModel.navigator(LatLng(55.76, 37.61))
        assertEquals(Const.packageNavyYandex, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.`package`)
        activity.activityViewModel.startCall(activity, "+70000000011", "Oleg", Const.EMPTY_GUID)
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals(1, call.getIntExtra("slot", -1))
    }

    @Test
    fun aboutShowsTheVersion() {
        logInToDay()
        drawer(R.id.nav_about)
        waitScreen(R.id.nav_about_fragment)
        assertEquals(activity.getString(R.string.app_version, "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"), text(R.id.tv_version))
    }

    @Test
    fun logOutReturnsToLoginWithoutAutoLoginAndStopsTheServices() {
        logInToDay()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(generateSequence { app.nextStartedService }.map { it.component!!.className }.toList().containsAll(services))
        drawer(R.id.nav_logout)
        waitScreen(R.id.nav_login_fragment)
        assertTrue(generateSequence { app.nextStoppedService }.map { it.component!!.className }.toList().containsAll(services))
        assertFalse(LauncherEntity().getInstance(activity).isAutoLogin)

        start()
        waitScreen(R.id.nav_login_fragment)
        assertTrue("no login started by itself", view<android.view.View>(R.id.btn_login).isEnabled)
    }

    @Test
    fun exitFinishesTheApp() {
        logInToDay()
        drawer(R.id.nav_exit)
        assertTrue(activity.isFinishing)
        assertTrue(MyGlobal.isEmpty())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(generateSequence { app.nextStoppedService }.map { it.component!!.className }.toList().containsAll(services))
    }

    @Test
    fun exitStopsEachServiceByItsOwnSetting() {
        logInToDay()
        settings().findPreference<SwitchPreferenceCompat>("us_stopExchangeOnClose")!!.isChecked = false
        drawer(R.id.nav_task)
        waitScreen(R.id.nav_task_list_fragment)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val stopped = { generateSequence { app.nextStoppedService }.map { it.component!!.className }.toList() }
        stopped() // those stopped on the way to the day
        drawer(R.id.nav_exit)
        assertEquals(listOf(LocationService::class.java.name), stopped())
    }
}
