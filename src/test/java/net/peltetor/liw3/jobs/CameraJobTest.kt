package net.peltetor.liw3.jobs

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.ViewModelProvider
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.camera.camearax.CameraXViewModel
import net.peltetor.liw3.connComon.MyFileStatus
import net.peltetor.liw3.connComon.enums.ELinkType
import net.peltetor.liw3.controls.fragment.PhotoFragment
import net.peltetor.liw3.ui.activity.MyGlobal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters

/**
 * Over each protocol: a photo for the task and for its photo field, taken on the CameraX screen, is saved
 * for sending, linked to the task or the field and shown on the card; leaving the camera without one saves nothing.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class CameraJobTest(private val company: String, task: String, private val fieldPhotoId: String?) : Screens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(
            arrayOf("Alpha", "a2000000-0000-4000-8000-000000001301", null),
            // TIM names the field's photo after the field itself
            arrayOf("Beta", "b2000000-0000-4000-8000-000000001301", "b3000000-0000-4000-8000-000000001301")
        )
    }

    private val task = UUID.fromString(task)

    private fun files() = runBlocking(Dispatchers.IO) { App.instance.appDatabase.fileDao().selectAll() }.filter { it.taskId == task }

    /** The camera screen from [button], then a picture as CameraX's analyzer hands it over, or back without one. */
    private fun camera(button: View, picture: Boolean) {
        button.performClick()
        waitScreen(R.id.nav_camera_x_fragment)
        val cameraX = ProcessCameraProvider.getInstance(activity) // "not configured" without Camera2's provider
        waitFor("CameraX") { cameraX.isDone }
        cameraX.get()
        if (picture) ViewModelProvider(activity)[CameraXViewModel::class.java]
            .onPictureTaken(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
        else activity.onBackPressedDispatcher.onBackPressed()
        waitScreen(R.id.nav_task_edit_fragment)
    }

    private fun photos() = view<View>(R.id.photos)

    /** The card once it shows [n] photos of the task. */
    private fun card(n: Int) = activity.getString(R.string.total_number_of_photos, n).let { count ->
        waitFor("'$count' on the card") { texts(photos()).contains(count) }
    }

    private fun photoFields() = shown().childFragmentManager.fragments.filterIsInstance<PhotoFragment>().filter { it.view != null }

    @Test
    fun photosForTheTaskAndItsFieldAreKeptForSendingAndShown() {
        dayWith(company, "Camera check")
        openTask("Camera check")
        card(0)
        camera(photos().findViewById(R.id.primary_button), picture = false)
        card(0)
        assertEquals(listOf<Any>(), files())

        camera(photos().findViewById(R.id.primary_button), picture = true)
        waitFor("the task's photo in Room") { files().isNotEmpty() }
        val photo = files().single()
        assertEquals(MyFileStatus.FOR_SEND, photo.status)
        assertEquals(ELinkType.TO_TASK.code, photo.linkObjType)
        assertTrue(File(MyGlobal.UserEntity_get().attachDir, "${photo.id}.jpg").length() > 0)
        card(1)

        waitFor("the photo field") { photoFields().isNotEmpty() }
        camera(photoFields().single().requireView().findViewById(R.id.field_photo), picture = true)
        waitFor("the field's photo in Room") { files().size == 2 }
        val shot = files().single { it.id != photo.id }
        assertEquals(MyFileStatus.FOR_SEND, shot.status)
        assertEquals(ELinkType.TO_TASK_FIELD.code, shot.linkObjType)
        if (fieldPhotoId != null) assertEquals(UUID.fromString(fieldPhotoId), shot.id)
        waitFor("the field showing its photo") {
            photoFields().any { f -> f.field.photoGUID == shot.id &&
                f.requireView().findViewById<ImageView>(R.id.field_photo).drawable is BitmapDrawable }
        }
    }

    @Test
    fun aTaskPhotoStaysOnDiskWhenAnotherDayLoads() {
        dayWith(company, "Camera check")
        val today = routes()
        openTask("Camera check")
        camera(photos().findViewById(R.id.primary_button), picture = true)
        waitFor("the task's photo in Room") { files().isNotEmpty() }
        val photo = File(MyGlobal.UserEntity_get().attachDir, "${files().single().id}.jpg")
        assertTrue(photo.length() > 0)

        click(R.id.calendar_data_next)
        waitFor("the next day") { routes().isNotEmpty() && routes() != today && App.dataExchangeStarted.value == false }
        assertTrue("the photo still on disk", photo.exists())
    }
}
