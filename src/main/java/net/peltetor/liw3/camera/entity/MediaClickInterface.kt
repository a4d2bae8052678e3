package net.peltetor.liw3.camera.entity

/**
 * Taps on the gallery's pictures; intentFrom names the list the long tap came from.
 */
interface MediaClickInterface {
    fun onMediaClick(media: MediaModel)
    fun onMediaLongClick(media: MediaModel, intentFrom: String?)
}
