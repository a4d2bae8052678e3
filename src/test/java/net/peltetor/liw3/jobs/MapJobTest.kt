package net.peltetor.liw3.jobs

import android.os.SystemClock
import android.view.MotionEvent
import androidx.preference.PreferenceManager
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import net.peltetor.liw3.R
import net.peltetor.liw3.map.entity.MarkerData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import com.yandex.mapkit.mapview.MapView as YandexMap
import org.osmdroid.views.MapView as OsmMap

/**
 * The map of the user's map type (Yandex with the LIW company's MapKit key, OSM) shows the day's tasks, a
 * marker's tap opens the task's card, and the list's popup opens the task's own map with its marker.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class MapJobTest(private val company: String, private val mapType: String, private val tasks: List<String>) : Screens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(
            arrayOf("Alpha", "1", listOf("a2000000-0000-4000-8000-000000001301", "a2000000-0000-4000-8000-000000001302")),
            arrayOf("Beta", "2", listOf("b2000000-0000-4000-8000-000000001301", "b2000000-0000-4000-8000-000000001302"))
        )
    }

    /** The shown map's task markers by task id, and how each is tapped. */
    private fun markers(): Map<String, () -> Unit> = if (mapType == "1") {
        val map = view<YandexMap>(R.id.map_yandex)
        fun placemarks(o: MapObject): List<PlacemarkMapObject> = when (o) {
            is MapObjectCollection -> o.children.flatMap { placemarks(it) }
            is PlacemarkMapObject -> listOf(o)
            else -> listOf()
        }
        placemarks(map.map.mapObjects).filter { it.userData is MarkerData }.associate { p ->
            (p.userData as MarkerData).taskGuid to {
                val (x, y) = map.map.toScreen(p.geometry).let { it[0] to it[1] }
                val t = SystemClock.uptimeMillis()
                map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
                map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
            }
        }
    } else {
        val map = view<OsmMap>(R.id.map_osm)
        val listener = Marker::class.java.getDeclaredField("mOnMarkerClickListener").apply { isAccessible = true }
        map.overlays.filterIsInstance<Marker>().filter { it.id != null }.associate { m ->
            m.id to { (listener.get(m) as Marker.OnMarkerClickListener).onMarkerClick(m, map); Unit }
        }
    }

    @Test
    fun mapShowsTheDaysTasksAMarkerOpensItsCardAndThePopupItsOwnMap() {
        // MapKit lives as long as the process: a fresh install has it uninitialised.
        for (f in listOf("apiKey", "instance")) MapKitFactory::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("us_mapType", mapType).commit()
        dayWith(company, "Camera check")

        click(R.id.anchor)
        waitFor("the day's tasks on the map") { markers().keys.containsAll(tasks) }
        markers().getValue(tasks[0]).invoke()
        ShadowLooper.idleMainLooper()
        click(R.id.marker_panel_btn_task)
        waitScreen(R.id.nav_task_edit_fragment)
        waitFor("the card of the tapped task") { texts(shown().requireView()).contains("Camera check") }

        activity.onBackPressedDispatcher.onBackPressed()
        waitScreen(R.id.nav_task_list_fragment)
        popup("Camera check", R.id.action_task_map)
        waitScreen(if (mapType == "1") R.id.yandexMapFragment else R.id.osMapFragment)
        waitFor("the task's own marker") { markers().isNotEmpty() }
        assertEquals(setOf(tasks[0]), markers().keys)
    }
}
