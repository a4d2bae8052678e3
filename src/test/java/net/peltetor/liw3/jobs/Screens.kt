package net.peltetor.liw3.jobs

import android.app.Service
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connLiw.RequestLIW
import net.peltetor.liw3.connLiw.TaskLoader
import net.peltetor.liw3.connTim.RequestTIM
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.service.dataservice.DataService
import net.peltetor.liw3.payment.rest.retrofit.BASE_URL
import net.peltetor.liw3.ui.activity.MainActivity
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.utils.PermissionUtil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import stub.StubServer

/** The jobs' common ground: the stand-in server, a fresh install, and a user's hands on MainActivity's screens. */
abstract class Screens {
    lateinit var server: StubServer
    private var controller: ActivityController<MainActivity>? = null
    val activity: MainActivity get() = controller!!.get()

    @Before
    fun install() {
        server = StubServer.start(0)
        RequestLIW.APILIW_CENTRAL_SERVER = server.centralLiw()
        RequestTIM.APITIM_CENTRAL_SERVER = server.centralTim()
        BASE_URL = stub.IBoxStub.start().url() // ibox's REST API: its stand-in, started once per JVM
        // Robolectric keeps the app's statics from test to test; a fresh install has none of them.
        LauncherEntity::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        TaskLoader::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .set(null, TaskLoader::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
        MyGlobal.clear()
        App.dataExchangeStarted.value = false
        PermissionUtil.mandatoryPermissions.clear()
        // A fresh process has no broadcasts still pending from the last test's services.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps the roots of the first test's data directory; a fresh process has none.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun uninstall() {
        controller?.pause()?.stop()?.destroy()
        RequestLIW.instance.closeApiLIW()
        RequestTIM.instance.closeApiTIM()
        server.stop()
    }

    /** The app's start, as the launcher does it; a running MainActivity is closed first. */
    fun start() {
        controller?.pause()?.stop()?.destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
    }

    /** The device turned: MainActivity is made again from its saved state. */
    fun rotate() {
        controller!!.recreate()
        ShadowLooper.idleMainLooper()
    }

    /** Background work (Retrofit, Room, coroutines) ends on the main looper: it runs here until [done] or 10 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("waited 10 s for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    /** Ends a service. DataService's sending loop would finish its pass and wait first: it is interrupted until it ends, as a process would end. */
    fun stop(service: ServiceController<out Service>) {
        val loop = (service.get() as? DataService)?.let { DataService::class.java.getDeclaredField("mThread").apply { isAccessible = true }.get(it) as Thread? }
        service.destroy()
        waitFor("the exchange loop's end") { loop?.interrupt(); loop?.isAlive != true }
    }

    fun screen() = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).currentDestination?.id

    fun waitScreen(id: Int) = waitFor(activity.resources.getResourceEntryName(id)) { screen() == id }

    /** The view [id] of the screen shown, once its fragment has put it there. */
    fun <V : View> view(id: Int): V {
        waitFor(activity.resources.getResourceEntryName(id)) { activity.findViewById<V>(id) != null }
        return activity.findViewById(id)
    }

    fun text(id: Int) = view<TextView>(id).text.toString()

    /** The row of [list] that shows [text] (as one of its lines, or [exact]ly one), scrolled to once the list has it. */
    fun row(list: RecyclerView, text: String, exact: Boolean = false): View {
        var i = 0
        var row: View? = null
        waitFor("$text in the list") {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { if (exact) it == text else text in it } }
            if (row == null && list.adapter!!.itemCount > 0) list.scrollToPosition(i++ % list.adapter!!.itemCount)
            row != null
        }
        return row!!
    }

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun click(id: Int) {
        val view = view<View>(id)
        assertTrue(activity.resources.getResourceEntryName(id) + " is enabled", view.isEnabled)
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** First start: the user grants what is asked, reads the location notice and goes on to registration. */
    fun startToRegistration() {
        start()
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        // Android keeps the grant for the next start, where the package's flags tell it.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).apply {
            requestedPermissionsFlags = IntArray(requestedPermissions.size) { PackageInfo.REQUESTED_PERMISSION_GRANTED }
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        waitScreen(R.id.nav_location_notify_fragment)
        click(R.id.declare_next_button)
        waitScreen(R.id.nav_registration_fragment)
    }

    /** A first start to the day: [company] registers, its agent logs in and the task list shows. */
    fun toDay(company: String, login: String, password: String) {
        startToRegistration()
        register(company)
        waitScreen(R.id.nav_login_fragment)
        logIn(login, password)
        waitScreen(R.id.nav_task_list_fragment)
        waitFor("the day loaded") { MyGlobal.dateLoaded.get() != 0L }
    }

    fun register(company: String) {
        type(R.id.etCompanyName, company)
        click(R.id.btn_connect)
    }

    fun logIn(login: String, password: String) {
        type(R.id.login, login)
        type(R.id.password, password)
        click(R.id.btn_login)
    }

    /** Picks the drawer's item [id]. */
    fun drawer(id: Int) {
        view<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        ShadowLooper.idleMainLooper()
    }

    /** The names in the drawer's route list (each shows as "name (number)"). */
    fun routes(): List<String> = view<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_route_list_item)
        .subMenu!!.let { menu -> (0 until menu.size()).map { menu.getItem(it).title.toString().substringBefore(" (") } }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list rows a tap remembers are statics too: a fresh install's lists start at their top. */
    @Before
    fun listsAtTheirTop() {
        MyGlobal.taskListPosition.set(0)
        MyGlobal.borseListPosition.set(0)
    }
}
