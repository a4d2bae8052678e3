package net.peltetor.liw3.jobs

import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.enums.SendingStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The chat, over each protocol: the day's messages show and one is marked read; the task card's chat shows that
 * task's messages only, a message written there lands FOR_SEND linked to the task and opens it.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class ChatJobTest(
    private val company: String, private val login: String, private val password: String,
    private val greeting: String, private val task: String
) : Screens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(
            arrayOf("Alpha", "ivanov", "1111", "Good morning, two orders today", "Deliver order 101"),
            arrayOf("Beta", "petrov", "2222", "Two tasks on route 301 today", "Deliver order 5001")
        )
    }

    @Test
    fun messagesShowReadFilterByTaskNewMessageOpensItsTask() {
        toDay(company, login, password)
        waitFor("the day") { routes().isNotEmpty() && App.dataExchangeStarted.value == false }
        drawer(R.id.nav_message)
        waitScreen(R.id.nav_chat_fragment)

        row(view(R.id.recycler), greeting).findViewById<View>(R.id.brn_set_read).performClick()
        waitFor("the message read") { count("MESSAGE_READ_TABLE") == 1 }

        drawer(R.id.nav_task)
        waitScreen(R.id.nav_task_list_fragment)
        row(view(R.id.task_list), task).performClick()
        waitScreen(R.id.nav_task_edit_fragment)
        menuItem(R.id.action_task_menu_chat).actionView!!.performClick()
        waitScreen(R.id.nav_chat_fragment)
        view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(menuItem(R.id.action_new_message).itemId, 0)
        val write = dialog(R.id.sendMessageText)
        val send = write.getButton(DialogInterface.BUTTON_POSITIVE)
        assertFalse("send while blank", send.isEnabled)
        write.findViewById<EditText>(R.id.sendMessageText)!!.setText("On my way")
        send.performClick()
        val messages = { runBlocking(Dispatchers.IO) { App.instance.appDatabase.messageDao().syncselectAll() } }
        waitFor("the message stored") { messages().any { it.text == "On my way" } }
        val sent = messages().single { it.text == "On my way" }
        assertEquals(SendingStatus.FOR_SEND, sent.sendingStatus)
        assertEquals(2, sent.linkObjType)

        val mine = row(view(R.id.recycler), "On my way")
        assertFalse("only the task's messages", texts(view(R.id.recycler)).contains(greeting))
        mine.findViewById<View>(R.id.message_layout).performClick()
        ShadowLooper.idleMainLooper()
        popupClick(R.id.action_chat_to_task)
        waitScreen(R.id.nav_task_edit_fragment)
        assertEquals(task, activity.activityViewModel.mEditTask!!.text)
    }

    private fun count(table: String) = App.instance.appDatabase.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table")
        .use { it.moveToFirst(); it.getInt(0) }

    /** The toolbar's item [id], once the screen has put it there. */
    private fun menuItem(id: Int): MenuItem {
        val menu = view<Toolbar>(R.id.toolbar).menu
        waitFor(activity.resources.getResourceEntryName(id)) { menu.findItem(id) != null }
        return menu.findItem(id)
    }

    /** The dialog shown last, once it shows the view [id]. */
    private fun dialog(id: Int): AlertDialog {
        waitFor("the dialog") { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }
}
