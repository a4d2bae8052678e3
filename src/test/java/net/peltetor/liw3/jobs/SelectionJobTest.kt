package net.peltetor.liw3.jobs

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.xpath.XPathFactory
import net.peltetor.liw3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.xml.sax.InputSource

/**
 * Job: a task of two works over each protocol: a work's screen filled, its multi-select ticked in the positions
 * selection and its pay field's goods in the product selection (with the delete-barcodes item), its bottom button
 * back to the card, the task completed; the choices kept in Room and sent, and the next card's fields shown once.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class SelectionJobTest(company: String, login: String, password: String, private val taskId: String, private val marked: String) :
    FormScreens(company, login, password) {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(
            arrayOf("Alpha", "ivanov", "1111", "a2000000-0000-4000-8000-000000000102", "Goods to pay"),
            arrayOf("Beta", "petrov", "2222", "b2000000-0000-4000-8000-000000000102", "Marked goods")
        )
    }

    private val lit = if (company == "Alpha") "LIW" else "TIM"

    private fun buttons(v: View): List<Button> = when (v) {
        is Button -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun workButtons() = buttons(view(R.id.fragment_container_works_view)).map { it.text.toString() }.filter { it == "Goods" || it == "Signature" }

    /** The work buttons once the card has settled. */
    private fun settledWorkButtons(): List<String> {
        waitFor("the card's work buttons") { workButtons().size >= 2 }
        ShadowLooper.idleMainLooper()
        return workButtons()
    }

    /** The row of the selection screen's list that shows [name]. */
    private fun row(name: String): View {
        val list = view<RecyclerView>(R.id.rv_positions_select)
        var found: View? = null
        waitFor("$name in the selection") {
            layOut(list)
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
            found != null
        }
        return found!!
    }

    private fun select(label: String, id: Int, screen: Int) {
        tap(part(label, id))
        waitScreen(screen)
    }

    /** The screen's delete-barcodes item, confirmed; the list is shown again with the [shown] row. */
    private fun deleteBarcodes(shown: String) {
        shadowOf(activity).clickMenuItem(R.id.action_delete_barcodes)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        row(shown)
    }

    @Test
    fun workScreenAndSelectionScreensKeepTheirChoice() {
        toDay(company, login, password)
        openTask("Form works $lit")
        assertEquals(listOf("Goods", "Signature"), settledWorkButtons())
        tap(buttons(view(R.id.fragment_container_works_view)).first { it.text == "Goods" })
        waitScreen(R.id.nav_work_fragment)
        val complete = if (company == "Alpha") activity.getString(R.string.task_action_complete) else "Done"
        assertEquals(complete, text(R.id.right_button))

        typeIn("Goods note", "fragile")
        if (company == "Beta") {
            choose("Pay by", 0)
            radio("Condition", "2")
        }

        select("Boxes taken", R.id.filled_exposed_dropdown, R.id.nav_positions_select_fragment)
        tap(row("Box A").findViewById(R.id.checked_box_on_right))
        // LIW's edOper lets the count be edited, and the field then counts pieces; TIM's flag shows ticks only
        val count = row("Box A").findViewById<EditText>(R.id.et_value)
        val counted = count.isShown
        if (counted) count.setText("3")
        click(R.id.btn_commit)
        waitScreen(R.id.nav_work_fragment)
        assertEquals(if (counted) "3/2" else "1/2", part<TextView>("Boxes taken", R.id.position_count).text.toString())

        select("Goods to pay", R.id.layoutSelect, R.id.nav_product_select_fragment)
        tap(row("Tea").findViewById(R.id.checked_box_on_right))
        row("Tea").findViewById<EditText>(R.id.et_value).setText("2")
        if (marked == "Goods to pay") deleteBarcodes("Tea")
        click(R.id.btn_commit)
        waitScreen(R.id.nav_work_fragment)
        waitFor("the total of two teas") { part<TextView>("Goods to pay", R.id.text_total).text.toString() == "200.00" }
        if (marked != "Goods to pay") {
            select(marked, R.id.layoutSelect, R.id.nav_product_select_fragment)
            deleteBarcodes("Shoes")
            click(R.id.btn_commit)
            waitScreen(R.id.nav_work_fragment)
        }

        click(R.id.right_button)
        waitScreen(R.id.nav_task_edit_fragment)
        click(R.id.right_button)
        waitScreen(R.id.nav_task_list_fragment)
        openTask("Form card $lit")
        control("Receiver name")
        ShadowLooper.idleMainLooper()
        assertEquals("the next card shows its fields once", 1, controls("Receiver name").size)
        activity.onBackPressedDispatcher.onBackPressed()
        waitScreen(R.id.nav_task_list_fragment)

        val room = roomFields(taskId)
        assertEquals("fragile", room["Goods note"]!!.getString("value"))
        val boxes = room["Boxes taken"]!!.getJSONArray("list").getJSONObject(0)
        assertTrue(boxes.getBoolean("selected"))
        assertEquals(if (counted) 3.0 else 0.0, boxes.getDouble("count"), 0.0)
        val tea = room["Goods to pay"]!!.getJSONArray("product_positions").getJSONObject(0)
        assertTrue(tea.getBoolean("_checked"))
        assertEquals(2.0, tea.getDouble("_count"), 0.0)
        val marks = room[marked]!!.getJSONArray("product_positions").getJSONObject(0).getJSONObject("barcodeItemParam").getJSONObject("barcodes")
        for (kind in marks.keys()) assertEquals(kind, 0, marks.getJSONArray(kind).length())
        // every control of the work screen is committed
        for (label in if (company == "Beta") listOf("Goods note", "Pay by") else listOf("Goods note"))
            assertEquals(label, room[label]!!.getString("value"), room[label]!!.optString("value_old"))

        exchange { server.task(company, taskId)?.contains("fragile") == true }
        val sent = server.task(company, taskId)!!
        assertTrue(sent, sent.contains("Tea"))
        if (company == "Beta") {
            // TIM's Selected: non-zero for the item chosen or ticked, 0 for the others; the task's use flags as the stand-in sent them
            val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(sent)))
            fun at(path: String) = XPathFactory.newInstance().newXPath().evaluate(path, doc)
            for ((label, chosen, other) in listOf(Triple("Pay by", "Cash", "Card"), Triple("Condition", "Damaged", "Good"), Triple("Boxes taken", "Box A", "Box B")))
                assertEquals(label, listOf(true, false), listOf(chosen, other).map {
                    at("//Field[FieldBase/Sign='$label']//ListItemPosition[NameItem='$it']/Selected").toDouble() != 0.0
                })
            assertEquals(listOf("false", "false", "true"), listOf("UseMoveTo", "UseStart", "UseFailure").map { at("/*/$it") })
        }
    }
}
