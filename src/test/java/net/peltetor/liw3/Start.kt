package net.peltetor.liw3

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app's start here: Robolectric creates App and MainActivity as Android does; this prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class Start {
    /** MainActivity, by name, so that this compiles while MainActivity is not yet in the build. */
    @Suppress("UNCHECKED_CAST")
    private val mainActivity = Class.forName("net.peltetor.liw3.ui.activity.MainActivity") as Class<out Activity>

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(mainActivity).setup().get()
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
