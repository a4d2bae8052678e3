/*
 * Runs the camera preview and barcode analysis for a scanner screen and publishes the outcome as
 * LiveData. startCamera binds a preview and an analysis use case to the fragment. Frames go to
 * CodeImageAnalyzer on a single-thread executor, and its callbacks forward barcodes, log errors
 * and update the status text. Each frame is closed only after a delayed callback, so the next
 * frame waits for that pause. reset swaps the executor and clears the counters and published
 * values.
 */
package net.peltetor.liw3.barcode

import android.app.Application
import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.peltetor.liw3.barcode.ui.BarcodeBoxView
import net.peltetor.liw3.barcode.ui.BarcodeScannerFragment
import net.peltetor.liw3.barcode.ui.ScanResult
import net.peltetor.liw3.connComon.MLog

class BarcodeScannerViewModel(application: Application) : AndroidViewModel(application) {
    val cls = "BarcodeScannerViewModel"

    /**
     * Frames are analyzed on this one background thread. It is shut down in onCleared and replaced
     * in reset, which is why it is a var.
     */
    private var cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    private val _scanResult = MutableLiveData<ScanResult?>()
    val scanResult: LiveData<ScanResult?> = _scanResult

    private val _scannerStatusMessage = MutableLiveData<String?>()
    val scannerStatusMessage: LiveData<String?> = _scannerStatusMessage

    /**
     * Running total of barcodes added across frames. It stays null until a frame finishes with
     * processed above zero, and counting then starts from 0.
     */
    private val _scanned = MutableLiveData<Int?>()
    val scanned: LiveData<Int?> = _scanned

    /**
     * Count for the current frame. onComplete adds it to scanned and sets it back to 0, and
     * startCamera also clears it.
     */
    internal var processed: Int = 0
    private var data: List<String> = mutableListOf()

    /**
     * Uses postValue throughout, so it can be called from any thread. An analyzer set earlier
     * keeps the executor it was given, because startCamera passes the field's value at the time it
     * runs.
     */
    fun reset() {
        try {
            cameraExecutor.shutdown()
            cameraExecutor = Executors.newSingleThreadExecutor()
            processed = 0
            data = mutableListOf()
            _scanResult.postValue(null)
            _scanned.postValue(null)
            _scannerStatusMessage.postValue("Ready")
        }
        catch (ex: Exception) {
            MLog.e(cls + ".reset()", ex.message)
        }
    }

    override fun onCleared() {
        try {
            cameraExecutor.shutdown()
        }
        catch (ex: Exception) {
            MLog.e(cls + ".onCleared()", ex.message)
        }
        super.onCleared()
    }

    fun startCamera(
        context: Context,
        previewView: PreviewView,
        barcodeBoxView: BarcodeBoxView,
        fragment: BarcodeScannerFragment,
        barcodesOnHaveGot: (barcodes: List<Barcode>) -> Unit,
        onThrowable: (throwable: Throwable, imageProxy: ImageProxy) -> Unit,

    ) {
        try {
            processed = 0
            _scannerStatusMessage.postValue("Ready")
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            // The listener runs on the main thread once the provider future has completed, so
            // get() does not block there.
            cameraProviderFuture.addListener({
                val cameraProvider = cameraProviderFuture.get()

                val preview = Preview.Builder()
                    .build().apply {
                        setSurfaceProvider(previewView.surfaceProvider)
                    }

                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                    .also {
                        // The preview size is read at bind time. If the view has not been laid out
                        // yet, both values are 0.
                        it.setAnalyzer(
                            cameraExecutor, CodeImageAnalyzer(
                                barcodeBoxView = barcodeBoxView,
                                previewViewWidth = previewView.width.toFloat(),
                                previewViewHeight = previewView.height.toFloat(),
                                callback = object : IAnalyseResult {
                                    override fun onData(rawData: List<Barcode>) {
                                        // The caller's handler receives the barcodes exactly as ML
                                        // Kit returned them, on the main thread.
                                        barcodesOnHaveGot(rawData)
                                    }

                                    override fun onError(
                                        t: Throwable,
                                        image: ImageProxy
                                    ) {
                                        MLog.e(
                                            cls + ".startCamera()",
                                            t.message
                                        )

                                        onThrowable(t, image)

                                        // The error text stays up for five seconds, and the frame
                                        // is closed only after that. Under keep-only-latest, no
                                        // new frame is analyzed until the current one is closed.
                                        _scannerStatusMessage.postValue(t.message)
                                        delay(5000) {
                                            _scannerStatusMessage.postValue("Ready")
                                            image.close()
                                        }
                                    }

                                    override fun onComplete(image: ImageProxy) {
                                        // For example, with scanned at 3 and processed at 2,
                                        // scanned becomes 5 and the status reports 2. A frame with
                                        // nothing processed leaves both values as they were.
                                        if (processed > 0) {
                                            _scannerStatusMessage.postValue("Добавлено ${processed}")
                                            _scanned.postValue((scanned.value ?: 0) + processed)
                                        }
                                        processed = 0

                                        // Closing the frame only after two seconds spaces analysis
                                        // out to at most one frame per pause plus scan time.
                                        delay(2000) {
                                            _scannerStatusMessage.postValue("Ready")
                                            image.close()
                                        }
                                    }
                                }
                            )
                        )
                    }

                try {
                    // Releases any use cases that are already bound, so each call starts from a
                    // clean binding. Binding to the fragment ties the camera to its lifecycle.
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(
                        fragment,
                        CameraSelector.DEFAULT_BACK_CAMERA,
                        preview,
                        imageAnalysis
                    )
                }
                catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    MLog.e(cls + ".startCamera()", throwable.message)
                    _scannerStatusMessage.postValue(throwable.message)
                }
            }, ContextCompat.getMainExecutor(context))
        }
        catch (ex: Exception) {
            MLog.e(cls + ".startCamera()", ex.message)
        }
    }

    /**
     * Waits on the IO dispatcher and then runs onComplete on Main. Inside, the one-argument delay
     * resolves to the coroutine delay, not to this method. Jobs belong to viewModelScope, so
     * onComplete never runs if the view model is cleared first.
     */
    internal fun delay(ms: Long, onComplete: () -> Unit) {
        viewModelScope.launch(context = Dispatchers.IO) {
            delay(ms)
            withContext(context = Dispatchers.Main) { onComplete() }
        }
    }
}
