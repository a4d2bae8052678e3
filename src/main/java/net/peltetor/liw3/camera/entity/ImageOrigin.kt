package net.peltetor.liw3.camera.entity

/**
 * Where a saved image came from.
 */
enum class ImageOrigin {
    CAMERA
}
