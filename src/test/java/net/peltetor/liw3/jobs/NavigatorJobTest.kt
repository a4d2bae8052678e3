package net.peltetor.liw3.jobs

import android.content.Intent
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.navigation.NavigationView
import net.peltetor.liw3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The list popup's navigation hands the task's point to the navigator chosen in the settings. */
@RunWith(RobolectricTestRunner::class)
class NavigatorJobTest : Screens() {

    /** The settings screen from the drawer, the navigator [value] chosen there, and back to the list. */
    private fun navigator(value: String) {
        activity.onNavigationItemSelected(view<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_settings))
        waitScreen(R.id.nav_settings_edit_fragment)
        (shown() as PreferenceFragmentCompat).findPreference<ListPreference>("us_navigation_app")!!.value = value
        activity.onBackPressedDispatcher.onBackPressed()
        waitScreen(R.id.nav_task_list_fragment)
    }

    private fun navigate(): Intent {
        popup("Camera check", R.id.action_navigation)
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun navigationOpensTheChosenNavigatorAtTheTask() {
        dayWith("Alpha", "Camera check")
        navigator("0")
        val google = navigate()
        assertEquals(Intent.ACTION_VIEW to "com.google.android.apps.maps", google.action to google.`package`)
        val (lat, lon) = google.data!!.schemeSpecificPart.removePrefix("q=").split(",").map { it.toDouble() }
        assertEquals(56.3269, lat, 1e-6)
        assertEquals(44.0059, lon, 1e-6)

        navigator("1")
        val yandex = navigate()
        assertEquals("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP" to "ru.yandex.yandexnavi", yandex.action to yandex.`package`)
        assertEquals(56.3269, yandex.getDoubleExtra("lat_to", 0.0), 1e-6)
        assertEquals(44.0059, yandex.getDoubleExtra("lon_to", 0.0), 1e-6)
    }
}
