package net.peltetor.liw3.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The Files screen, over each protocol: the server's media of the day are listed, files are attached from the
 * device (and a pick is cancelled), an image opens in the app and another file in a viewer, a file is deleted,
 * and a file linked to a task (TIM's attachments carry the link) moves to it.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class FilesJobTest(
    private val company: String, private val login: String, private val password: String,
    private val media: String, private val linkedTask: String?
) : Screens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(
            arrayOf("Alpha", "ivanov", "1111", "Route plan", null),
            arrayOf("Beta", "petrov", "2222", "Delivery note", "Deliver order 5001")
        )
    }

    private fun files() = runBlocking(Dispatchers.IO) { App.instance.appDatabase.fileDao().syncselect() }

    /** The user picks [name] (null: cancels the pick) in the picker the attach button opens. */
    private fun attach(name: String?) {
        click(R.id.fabAttachFile)
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val picked = name?.let { Intent().setData(Uri.fromFile(File(activity.cacheDir, it).apply { writeText("content of $it") })) }
        shadowOf(activity).receiveResult(pick, if (name == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, picked)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun serverMediaListedAttachOpenDeleteAndMoveToTask() {
        toDay(company, login, password)
        waitFor("the day") { routes().isNotEmpty() && App.dataExchangeStarted.value == false }
        drawer(R.id.nav_file)
        waitScreen(R.id.nav_file_fragment)
        val list = view<RecyclerView>(R.id.coord_recycler)
        row(list, media)

        val before = files().size
        attach(null)
        assertEquals(before, files().size)
        attach("photo.jpg")
        row(list, "photo.jpg").performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull("the image dialog", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById(R.id.iv_image))
        attach("notes.pdf")
        row(list, "notes.pdf").performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("${activity.packageName}.provider", viewer.data!!.authority)
        assertEquals(files().single { it.comment.endsWith("notes.pdf") }.fileName(), viewer.data!!.lastPathSegment)

        row(list, "photo.jpg").findViewById<View>(R.id.ivMore).performClick()
        popupClick(R.id.action_delete)
        waitFor("photo.jpg deleted") { files().none { it.comment.endsWith("photo.jpg") } && texts(list).none { it.contains("photo.jpg") } }

        if (linkedTask != null) {
            row(list, media).findViewById<View>(R.id.ivMore).performClick()
            popupClick(R.id.action_move_to_task)
            waitScreen(R.id.nav_task_edit_fragment)
            assertEquals(linkedTask, activity.activityViewModel.mEditTask!!.text)
        }
    }
}
