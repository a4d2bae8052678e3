/*
 * Callbacks for one analyzed frame, where onError and onComplete pass on the frame to close.
 */
package net.peltetor.liw3.barcode

import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.common.Barcode

interface IAnalyseResult {
    fun onData(rawData: List<Barcode>)
    fun onError(t: Throwable, image: ImageProxy)
    fun onComplete(image: ImageProxy)
}
