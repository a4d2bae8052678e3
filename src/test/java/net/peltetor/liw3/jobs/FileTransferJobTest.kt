package net.peltetor.liw3.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import java.io.File
import java.util.UUID
import net.peltetor.liw3.R
import net.peltetor.liw3.camera.util.CameraFileInfo
import net.peltetor.liw3.ui.activity.MyGlobal
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * File transfer: a task's photo and a file attached on the Files screen upload over the company's file server
 * (Alpha WebDAV, Beta FTP, Sigma FTPS) and the server is told; a file the server lists downloads and opens.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class FileTransferJobTest(
    private val company: String, private val login: String, private val password: String,
    private val folder: String, private val task: String
) : ServiceScreens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(
            arrayOf("Alpha", "ivanov", "1111", "101", "a2000000-0000-4000-8000-000000000001"),
            arrayOf("Beta", "petrov", "2222", "202", "b2000000-0000-4000-8000-000000000001"),
            arrayOf("Sigma", "sidorov", "3333", "303", "c2000000-0000-4000-8000-000000000001")
        )
    }

    @Test
    fun photoAndAttachedFileUploadAndTheServerIsTold() {
        logInAndRun(company, login, password)
        // the camera's result: a photo saved in the attachment folder, handed to the task's photo receiver
        val photo = UUID.randomUUID()
        File(MyGlobal.UserEntity_get().attachDir, "$photo.jpg").writeBytes(byteArrayOf(1, 2, 3))
        activity.subscribePhotoReceiver(UUID.fromString(task), null, null, null, {}, {})
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("camera_result_event").putExtra("camera_result_data_key",
            CameraFileInfo().apply { uuid = photo.toString(); fileExt = "jpg"; size = 3 }))
        // a file chosen with the Files screen's button
        filesScreen()
        click(R.id.fabAttachFile)
        val chosen = File.createTempFile("note", ".txt").apply { writeText("a note") }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(chosen)))

        syncUntil("the photo and the file on the file server") {
            server.files(folder).any { it.endsWith("$photo.jpg") } && server.files(folder).any { String(server.file(it)!!) == "a note" }
        }
        assertArrayEquals(byteArrayOf(1, 2, 3), server.file(server.files(folder).single { it.endsWith("$photo.jpg") }))
        syncUntil("the server told of the photo") { kept(company, "media").contains(photo.toString()) }
        waitFor("both marked sent") { column("SELECT sending_status FROM FILE_TABLE WHERE file_ext IN ('jpg', 'txt')").none { it == "FOR_SEND" } }
    }

    @Test
    fun photoWithLineEndBytesReachesTheFileServerUnchanged() {
        logInAndRun(company, login, password)
        rotate() // the turned device's screen alone tells of the sent file
        val photo = UUID.randomUUID()
        val bytes = byteArrayOf(13, 10, 65, 13, 66, 10)
        File(MyGlobal.UserEntity_get().attachDir, "$photo.jpg").writeBytes(bytes)
        activity.subscribePhotoReceiver(UUID.fromString(task), null, null, null, {}, {})
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("camera_result_event").putExtra("camera_result_data_key",
            CameraFileInfo().apply { uuid = photo.toString(); fileExt = "jpg"; size = 6 }))
        syncUntil("the photo uploaded") {
            server.files(folder).any { it.endsWith("$photo.jpg") } &&
                column("SELECT sending_status FROM FILE_TABLE WHERE file_ext = 'jpg'").none { it == "FOR_SEND" }
        }
        assertArrayEquals(bytes, server.file(server.files(folder).single { it.endsWith("$photo.jpg") }))
        waitFor("the sent file told") { "File sended" in toasts() }
        ShadowLooper.idleMainLooper()
        assertEquals(1, toasts().count { it == "File sended" })
    }

    /** The texts of the toasts shown so far. */
    private fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        .map { ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadowOf(it)) }
}

fun ServiceScreens.filesScreen() {
    Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.nav_file_fragment)
    waitScreen(R.id.nav_file_fragment)
}

/** A file the server lists over each protocol (Alpha over WebDAV, Beta over FTP) downloads at a tap and opens at the next. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class DownloadJobTest(private val company: String, private val login: String, private val password: String, private val listed: String) :
    ServiceScreens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(arrayOf("Alpha", "ivanov", "1111", "Price list"), arrayOf("Beta", "petrov", "2222", "Route sheet"))
    }

    @Test
    fun listedFileDownloadsAndOpens() {
        logInAndRun(company, login, password)
        filesScreen()
        row(view(R.id.coord_recycler), listed).performClick()
        waitFor("the download") { File(MyGlobal.UserEntity_get().attachDir).listFiles()!!.any { it.readText() == listed } }
        ShadowLooper.idleMainLooper()
        row(view(R.id.coord_recycler), listed).performClick()
        ShadowLooper.idleMainLooper()
        val opened = shadowOf(activity).nextStartedActivity // the latest
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(listed, activity.contentResolver.openInputStream(opened.data!!)!!.bufferedReader().readText())
    }
}
