package com.renvenor.dialogs

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.CompletionInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.renvenor.dialogs.datetime.DateTimeInterval
import com.renvenor.dialogs.datetime.DialogDateTimeRange
import com.renvenor.dialogs.datetime.IDateTimeTypes
import com.renvenor.dialogs.datetime.TimeResult
import com.renvenor.dialogs.datetime.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import java.util.Calendar
import java.util.TimeZone
import com.google.android.material.R as M

/** Each public dialog of the library, shown from a plain AppCompatActivity, calls back with the user's choice. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(net.peltetor.liw3.R.style.Theme_PelteTor30) }.setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun shown(v: View): List<String> = if (!v.isShown) emptyList() else when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }
    private fun local(y: Int, m: Int, d: Int, h: Int) = Calendar.getInstance().apply { clear(); set(y, m, d, h, 0) }.timeInMillis
    private fun utc(y: Int, m: Int, d: Int) = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(y, m, d) }.timeInMillis
    private fun picker() = activity.supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment

    /** Taps the given day (its UTC midnight, as the picker counts) in the open date picker and confirms it. */
    private fun pickDay(y: Int, m: Int, d: Int) {
        idle()
        val day = utc(y, m, d)
        fun grids(v: View): List<GridView> = if (v is GridView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { grids(v.getChildAt(it)) } else emptyList()
        val grid = grids(picker().dialog!!.window!!.decorView).first { g -> (0 until g.adapter.count).any { g.adapter.getItem(it) == day } }
        val pos = (0 until grid.adapter.count).first { grid.adapter.getItem(it) == day }
        grid.performItemClick(grid.getChildAt(pos - grid.firstVisiblePosition), pos, grid.adapter.getItemId(pos))
        picker().dialog!!.findViewById<View>(M.id.confirm_button).performClick()
        idle()
    }

    @Test
    fun yesNoAndOkDialogsAnswerWithTheButtonPressed() {
        val answers = mutableListOf<Boolean>()
        SimpleDialogBuilder.YesNoDialog(activity, "Close?", "Close the task", answers::add).show()
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SimpleDialogBuilder.YesNoDialog(activity, "Close?", "Close the task", answers::add).show()
            .getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf(true, false), answers)

        val ok = SimpleDialogBuilder.OkDialog(activity, "Required", "Fill the field", null).show()
        assertTrue(shown(ok.window!!.decorView).containsAll(listOf("Required", "Fill the field")))
        ok.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(ok.isShowing)
    }

    @Test
    fun datePickerAndTimePickerHandBackThePick() {
        val dates = mutableListOf<Long>()
        SimpleDialogBuilder.datePicker(activity, utc(2024, Calendar.MARCH, 10), dates::add)
        pickDay(2024, Calendar.MARCH, 20)
        assertEquals(listOf(utc(2024, Calendar.MARCH, 20)), dates)

        val times = mutableListOf<TimeResult>()
        SimpleDialogBuilder.timePicker(activity, local(2024, Calendar.MARCH, 20, 14) + 35 * 60000L, times::add)
        idle()
        picker().dialog!!.findViewById<View>(M.id.material_timepicker_ok_button).performClick()
        assertEquals(listOf(true, 14, 35), times.flatMap { listOf(it.isSelect, it.hours, it.minutes) })
    }

    @Test
    fun buttonProblemsDialogShowsCaptionAndTextAndReportsTheButton() {
        val events = mutableListOf<Any>()
        val problem = Button(activity).apply { text = "Problem"; setOnClickListener { events.add("Problem") } }
        SimpleDialogBuilder.ButtonProblemsDialog(activity, "Delivery", "Choose what happened", arrayListOf(problem), events::add)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Delivery", "Choose what happened", "Problem"), shown(dialog.window!!.decorView))
        problem.performClick()
        idle()
        assertEquals(listOf("Problem", true), events)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun promptWithSelectOffersItsListAndHandsBackThePick() {
        val views = mutableListOf<DialogViewResult>()
        val comment = DialogComment(activity).onCallbackView(views::add)
        comment.showPromptWithSelect(true, "", arrayListOf(Pair(1, "Client absent"), Pair(2, "Wrong address")))
        comment.show(activity.supportFragmentManager, null)
        idle()
        val list = comment.dialog!!.findViewById<MaterialAutoCompleteTextView>(R.id.infoTextArray)
        assertEquals(listOf("Client absent", "Wrong address"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        list.showDropDown()
        list.onCommitCompletion(CompletionInfo(2, 1, "Wrong address"))
        (comment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Wrong address", views.single()[0].findViewById<TextView>(R.id.infoTextArray).text.toString())
    }

    @Test
    fun tappedPickListItemIsTheSelectedItemAndTypingIsFreeText() {
        val picks = mutableListOf<Pair<Int, String>>()
        val comment = DialogComment(activity).onCallbackReason { _, item -> picks.add(item) }
        comment.showPromptWithSelect(true, "", arrayListOf(Pair(1, "Other"), Pair(2, "Wrong address")))
        comment.show(activity.supportFragmentManager, null)
        idle()
        val dialog = comment.dialog as AlertDialog
        val text = dialog.findViewById<TextView>(R.id.infoText)!!
        fun tap(position: Int) {
            dialog.findViewById<MaterialAutoCompleteTextView>(R.id.infoTextArray)!!.showDropDown()
            idle()
            val list = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
            list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        }
        tap(0)
        assertEquals(Pair(1, "Other"), comment.itemSelected)
        assertTrue(text.isEnabled)
        text.text = "Gate locked"
        assertEquals(Pair(-1, "Gate locked"), comment.itemSelected)
        tap(1)
        assertEquals(listOf(Pair(1, "Other"), Pair(2, "Wrong address")), picks)
        assertEquals("Wrong address", text.text.toString())
        assertFalse(text.isEnabled)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Pair(2, "Wrong address"), comment.itemSelected)
    }

    @Test
    fun dateTimeRangeTypedTimesAreThatTimeOfDayInTheDeviceZone() {
        val zone = TimeZone.getDefault()
        val formatZone = TimeUtils.ru_time_format.timeZone
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"))
        TimeUtils.ru_time_format.timeZone = TimeZone.getDefault() // as made on a device in that zone
        try {
            val results = mutableListOf<DateTimeInterval>()
            val range = DialogDateTimeRange(DateTimeInterval(local(2024, Calendar.MARCH, 10, 9), local(2024, Calendar.MARCH, 10, 18)),
                IDateTimeTypes.RU_DATE, IDateTimeTypes.H24)
            range.callback(results::add)
            range.show(activity.supportFragmentManager, null)
            idle()
            val root = range.requireView()
            root.findViewById<TextView>(R.id.time_start).text = "14:00"
            root.findViewById<TextView>(R.id.time_finish).text = "16:30"
            root.findViewById<View>(R.id.btn_ok).performClick()
            assertEquals(listOf(local(2024, Calendar.MARCH, 10, 14), local(2024, Calendar.MARCH, 10, 16) + 30 * 60000L),
                results.flatMap { listOf(it.datetime_start, it.datetime_finish) })
        } finally {
            TimeZone.setDefault(zone)
            TimeUtils.ru_time_format.timeZone = formatZone
        }
    }

    @Test
    fun dateTimeRangeCalendarButtonsSetTheDayOfTheirEnd() {
        val results = mutableListOf<DateTimeInterval>()
        val range = DialogDateTimeRange(DateTimeInterval(local(2024, Calendar.MARCH, 10, 9), local(2024, Calendar.MARCH, 12, 18)),
            IDateTimeTypes.RU_DATE, IDateTimeTypes.H24).setHeader("Delivery window")
        range.callback(results::add)
        range.show(activity.supportFragmentManager, null)
        idle()
        val root = range.requireView()
        root.findViewById<View>(R.id.button_date_start).performClick()
        pickDay(2024, Calendar.MARCH, 11)
        root.findViewById<View>(R.id.button_date_finish).performClick()
        pickDay(2024, Calendar.MARCH, 20)
        assertEquals("20/03/2024", root.findViewById<TextView>(R.id.date_finish).text.toString())
        root.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(listOf(local(2024, Calendar.MARCH, 11, 9), local(2024, Calendar.MARCH, 20, 18)),
            results.flatMap { listOf(it.datetime_start, it.datetime_finish) })
    }

    @Test
    fun selectAdapterRowsShowCaptionAndCheckboxAndReportThePick() {
        val picked = mutableListOf<String>()
        val items = listOf("a", "b").map { SelectItem<String>().apply { caption = "Caption $it"; text = "Text $it"; data = it } }
        val adapter = SelectAdapter(R.layout.check_list_item, items, false, null, picked::add)
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        AlertDialog.Builder(activity).setView(rv).show()
        idle()
        val row = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf("Caption b", "Text b"), shown(row))
        row.findViewById<CheckBox>(R.id.rbSelect).performClick()
        idle()
        assertEquals("b", picked.last())
        assertEquals(listOf("b"), adapter.selected)
    }
}
