/*
 * Runs ML Kit barcode detection on each camera frame and reports the result through
 * IAnalyseResult. A frame with barcodes gets onData and then onComplete. An empty frame clears the
 * box view and gets onComplete. A failure clears the box and gets onError. In each case the frame
 * is passed on for the callback to close.
 */
package net.peltetor.liw3.barcode

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.RectF
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import net.peltetor.liw3.barcode.ui.BarcodeBoxView

class CodeImageAnalyzer(
    private val barcodeBoxView: BarcodeBoxView,
    private val previewViewWidth: Float,
    private val previewViewHeight: Float,
    private val callback: IAnalyseResult
) : ImageAnalysis.Analyzer {
    /**
     * Factors from image pixels to preview pixels, recomputed for each frame in analyze.
     */
    private var scaleX = 1f
    private var scaleY = 1f

    private fun translateX(x: Float) = x * scaleX
    private fun translateY(y: Float) = y * scaleY

    /**
     * Maps a bounding box from image coordinates into preview coordinates.
     */
    private fun adjustBoundingRect(rect: Rect) = RectF(
        translateX(rect.left.toFloat()),
        translateY(rect.top.toFloat()),
        translateX(rect.right.toFloat()),
        translateY(rect.bottom.toFloat())
    )

    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        if (mediaImage != null) {
            // Width is divided by the image height and height by its width. For example, a 1080 by
            // 1920 preview and a 640 by 480 image give scaleX 2.25 and scaleY 3.
            scaleX = previewViewWidth / mediaImage.height.toFloat()
            scaleY = previewViewHeight / mediaImage.width.toFloat()
            val inputImage =
                InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
            val options = BarcodeScannerOptions.Builder().build()
            // A new client is created for each frame and closed in every listener branch.
            val scanner = BarcodeScanning.getClient(options)

            scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    if (barcodes.isNotEmpty()) {
                        callback.onData(barcodes)

                        scanner.close()

                        callback.onComplete(image)
                    } else {
                        barcodeBoxView.setRect(RectF())
                        scanner.close()
                        callback.onComplete(image)
                    }
                }
                .addOnFailureListener {
                    barcodeBoxView.setRect(RectF())
                    scanner.close()
                    callback.onError(it, image)
                }
        }
    }
}
