package net.peltetor.liw3.camera.util

import java.io.Serializable

import net.peltetor.liw3.camera.entity.ImageOrigin

/**
 * The saved image that the camera screens hand to ResultReceiver: its path, its GUID (the file
 * name without extension), the extension, where it came from and its size on disk in bytes.
 */
class CameraFileInfo : Serializable {
    var path: String = ""
    var uuid: String = ""
    var fileExt: String = ""
    var origin: ImageOrigin? = null
    var size: Long? = null
}
