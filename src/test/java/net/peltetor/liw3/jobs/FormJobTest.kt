package net.peltetor.liw3.jobs

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.fields.FieldBase
import net.peltetor.liw3.service.dataservice.DataService
import org.json.JSONObject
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

/** The form jobs' common hands: a task opened from the list, its field controls found by label, Room's fields and one exchange pass. */
abstract class FormScreens(val company: String, val login: String, val password: String) : Screens() {
    /** Lays [list] out again, as the next frame would, so that its rows are there to find. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
    }

    private fun screenFragment(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.primaryNavigationFragment!!

    private fun fieldOf(f: Fragment): FieldBase? = runCatching { f.javaClass.getMethod("getField").invoke(f) as FieldBase }.getOrNull()

    /** The shown controls of the field [label] on the screen. */
    fun controls(label: String): List<Fragment> = screenFragment().childFragmentManager.fragments.filter { fieldOf(it)?.label == label && it.view != null }

    fun control(label: String): View {
        waitFor("the control of $label") { controls(label).isNotEmpty() }
        return controls(label).single().requireView()
    }

    fun <V : View> part(label: String, id: Int): V = control(label).findViewById(id)

    fun tap(view: View) {
        assertTrue("${view.javaClass.simpleName} is enabled", view.isEnabled)
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    fun typeIn(label: String, text: String) = part<EditText>(label, R.id.filled_text).setText(text)

    /** Picks item [index] of a dropdown field, as a tap in its list does. */
    fun choose(label: String, index: Int) {
        val box = part<AutoCompleteTextView>(label, R.id.filled_exposed_dropdown)
        assertTrue(box.isEnabled)
        box.setText(box.adapter.getItem(index).toString(), false)
        box.onItemClickListener.onItemClick(null, null, index, index.toLong())
    }

    fun radio(label: String, text: String) = tap(part<RadioGroup>(label, R.id.field_groupbox).let { g ->
        (0 until g.childCount).map { g.getChildAt(it) as RadioButton }.first { it.text == text }
    })

    /** The task's fields as Room keeps them, by label. */
    fun roomFields(taskId: String): Map<String, JSONObject> =
        App.instance.appDatabase.openHelper.readableDatabase.query("SELECT field_data FROM FieldEntity").use { c ->
            generateSequence { if (c.moveToNext()) JSONObject(c.getString(0)) else null }.toList()
        }.filter { it.optString("task_guid").equals(taskId, true) }.associateBy { it.getString("label") }

    /** One pass of the exchange service that the start asked for; ends when the stand-in holds [done]. */
    fun exchange(done: () -> Boolean) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val intent = generateSequence { app.nextStartedService }.first { it.component?.className == DataService::class.java.name }
        val service = Robolectric.buildService(DataService::class.java, intent).create().startCommand(0, 1)
        try {
            waitFor("the exchange pass") { done() }
        } finally {
            stop(service)
        }
    }
}

/** Job: a task card's form over each protocol: every field type filled, checked, kept in Room and sent; completion waits for the required field. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class FormJobTest(company: String, login: String, password: String, private val taskId: String, private val code: String,
    private val damaged: String) :
    FormScreens(company, login, password) {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(
            arrayOf("Alpha", "ivanov", "1111", "a2000000-0000-4000-8000-000000000101", "1234", "Damaged"),
            // TIM's extended radio group shows its items' values
            arrayOf("Beta", "petrov", "2222", "b2000000-0000-4000-8000-000000000101", "4321", "2")
        )
    }

    @Test
    fun cardFormIsFilledKeptSentAndCompletesOnceTheRequiredFieldIsFilled() {
        toDay(company, login, password)
        openTask(if (company == "Alpha") "Form card LIW" else "Form card TIM")
        for (label in listOf("Form card label", "Photo", "Sum to pay", "Goods to pay", "Boxes taken", "Manual"))
            control(label)
        if (company == "Beta") control("Marked goods")
        if (company == "Beta") assertEquals("a hidden field stays hidden", View.GONE, part<View>("Spare boxes", R.id.layout_root).visibility)

        click(R.id.right_button)
        assertTrue("completion refused", ShadowDialog.getLatestDialog()?.isShowing == true)
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(R.id.nav_task_edit_fragment, screen())

        typeIn("Receiver name", "Alexander")
        rotate() // the card comes back with its fields and what was typed
        assertEquals("Alexa", part<EditText>("Receiver name", R.id.filled_text).text.toString()) // its max length is 5
        typeIn("Boxes", "12") // past its max of 10
        tap(part(label = "Boxes", id = R.id.btn_minus))
        tap(part(label = "Boxes", id = R.id.btn_plus))
        typeIn("Weight", "0.5")
        tap(part(label = "Weight", id = R.id.btn_minus)) // the step stops at the minimum, on screen as in the field
        assertEquals(0.0, part<EditText>("Weight", R.id.filled_text).text.toString().toDouble(), 0.0)
        typeIn("Weight", "12.5")
        tap(part("Signed", R.id.field_switch))
        choose("Pay by", 0)
        radio("Condition", damaged)
        tap(part("Manual", R.id.field_link))
        typeIn("Client code", "0000")
        tap(part("Client code", R.id.primary_button))
        assertTrue("a wrong code leaves the input open", part<View>("Client code", R.id.filled_text).isEnabled)
        typeIn("Client code", code)
        tap(part("Client code", R.id.primary_button))
        assertFalse("the right code closes the input", part<View>("Client code", R.id.filled_text).isEnabled)
        tap(part("Visit", R.id.filled_text))
        (activity.supportFragmentManager.findFragmentByTag("datePicker") as MaterialDatePicker<*>).requireDialog()
            .findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        ShadowLooper.idleMainLooper()
        (activity.supportFragmentManager.fragments.last { it is MaterialTimePicker } as MaterialTimePicker).apply {
            setMinute(45)
            requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        }
        ShadowLooper.idleMainLooper()
        part<TextView>("Visit", R.id.filled_text).text.toString().let { assertTrue(it, it.endsWith(":45")) }
        assertEquals(1, controls("Receiver name").size)

        click(R.id.right_button)
        waitScreen(R.id.nav_task_list_fragment)
        val room = roomFields(taskId)
        // the string control keeps the first five characters of its maxlen 5; the card's controls are committed
        assertEquals("Alexa", room["Receiver name"]!!.getString("value"))
        for (label in listOf("Receiver name", "Pay by", "Condition"))
            assertEquals(label, room[label]!!.getString("value"), room[label]!!.optString("value_old"))
        assertEquals(10, room["Boxes"]!!.getInt("value"))
        assertEquals(12.5, room["Weight"]!!.getDouble("value"), 0.0)
        assertEquals("Cash", room["Pay by"]!!.getString("value"))
        assertEquals(damaged, room["Condition"]!!.getString("value"))
        for (label in listOf("Signed", "Manual", "Client code", "Visit")) assertTrue(label, room[label]!!.getBoolean("confirmed"))

        exchange { server.task(company, taskId)?.contains("Alexa") == true }
        val sent = server.task(company, taskId)!!
        assertTrue(sent, sent.contains("12.5"))
    }
}
