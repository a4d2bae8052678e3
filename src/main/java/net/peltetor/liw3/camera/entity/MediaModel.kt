package net.peltetor.liw3.camera.entity

import android.net.Uri

/**
 * One row of the camera screen's gallery: a picture (mMediaUri set), or a date header (mMediaUri
 * null, mDate holding the header text).
 */
data class MediaModel(
    val mMediaUri: Uri?,
    val mMediaType: Int,
    val mDate: String,
    var mIsSelected: Boolean
)
