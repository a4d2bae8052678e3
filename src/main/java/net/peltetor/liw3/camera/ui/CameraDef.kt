package net.peltetor.liw3.camera.ui

import android.net.Uri
import android.provider.MediaStore

/**
 * The MediaStore table and the columns that the camera screens' gallery reads.
 */
object CameraDef {
    val IMAGE_VIDEO_URI: Uri = MediaStore.Files.getContentUri("external")
    val IMAGE_VIDEO_PROJECTION = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.Files.FileColumns.MEDIA_TYPE
    )
}
