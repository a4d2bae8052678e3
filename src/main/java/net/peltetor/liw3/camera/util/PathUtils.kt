package net.peltetor.liw3.camera.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import java.io.File

object PathUtils {
    /**
     * The file behind a gallery uri: a file uri gives its path; a content uri gives its DATA
     * column, or, when it has none, a copy in the cache dir. Null when the uri can't be read.
     */
    fun getFilePathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            val idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (idx >= 0 && cursor.moveToFirst()) {
                val path = cursor.getString(idx)
                if (!path.isNullOrEmpty() && File(path).canRead()) return path
            }
        }
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val copy = File(context.cacheDir, "gallery_" + (uri.lastPathSegment ?: "image"))
        input.use { i -> copy.outputStream().use { o -> i.copyTo(o) } }
        return copy.absolutePath
    }
}
