package net.peltetor.liw3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.peltetor.liw3.connLiw.RequestLIW
import net.peltetor.liw3.connTim.RequestTIM
import net.peltetor.liw3.payment.rest.retrofit.BASE_URL
import net.peltetor.liw3.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stub.StubServer

/**
 * The app's start here: the server stand-in of stubs/server starts and the app's central servers point at it, then
 * Robolectric creates App and MainActivity as Android does; this prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val server = StubServer.start(0)
        RequestLIW.APILIW_CENTRAL_SERVER = server.centralLiw()
        RequestTIM.APITIM_CENTRAL_SERVER = server.centralTim()
        BASE_URL = stub.IBoxStub.start().url() // ibox's REST API: its stand-in, started once per JVM
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        println("== ${activity.title} ==")
        visibleTexts(activity.window.decorView).forEach { println(it) }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
