package net.peltetor.liw3.camera.camearax

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import net.peltetor.liw3.R
import net.peltetor.liw3.camera.entity.BottomSheetMediaRecyclerAdapter
import net.peltetor.liw3.camera.entity.HeaderItemDecoration
import net.peltetor.liw3.camera.entity.InstantMediaRecyclerAdapter
import net.peltetor.liw3.camera.entity.MediaClickInterface
import net.peltetor.liw3.camera.entity.MediaModel
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.databinding.FragmentCameraXBinding

/**
 * The CameraX camera screen (nav_camera_x_fragment): preview, shutter, torch, front/back camera
 * and the gallery strip and sheet. The shutter takes the next preview frame (YUVtoRGB) as the
 * picture. Like CameraFragment it needs the "image_storage_dir_key" and "image_guid_id_key"
 * arguments; CameraXViewModel saves the picture and broadcasts it.
 */
class CameraXFragment : Fragment(), MediaClickInterface {
    val cls: String = "CameraXFragment"
    private lateinit var binding: FragmentCameraXBinding
    private val cameraViewModel: CameraXViewModel by activityViewModels()
    private lateinit var cameraExecutor: ExecutorService
    private var camera: Camera? = null
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private var torch = false
    private val captureRequested = AtomicBoolean(false)
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storageDir = arguments?.getString("image_storage_dir_key")
        val guid = arguments?.getString("image_guid_id_key")
        if (storageDir != null && guid != null) {
            cameraViewModel.init(requireContext(), storageDir, UUID.fromString(guid))
            return
        }
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(
            Intent("camera_result_event").apply {
                putExtra("camera_result_error", "Не передано значение storageDir")
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCameraXBinding.inflate(inflater, container, false)
        cameraExecutor = Executors.newSingleThreadExecutor()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            startCamera()
            binding.takePicture.setOnClickListener { captureRequested.set(true) }
            binding.toggleCamera.setOnClickListener {
                lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT
                else CameraSelector.LENS_FACING_BACK
                startCamera()
            }
            binding.toggleFlash.setImageResource(R.drawable.ic_flash_off)
            binding.toggleFlash.setOnClickListener {
                torch = !torch
                camera?.cameraControl?.enableTorch(torch)
                binding.toggleFlash.setImageResource(if (torch) R.drawable.ic_flash_torch else R.drawable.ic_flash_off)
            }
            bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
            binding.toggleGallery.setOnClickListener { bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }
            binding.imageViewBack.setOnClickListener { bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED }

            cameraViewModel.onClose.observe(viewLifecycleOwner) { close ->
                if (close) {
                    // Reset first: LiveData hands its last value to the next observer.
                    cameraViewModel.onClose.value = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            cameraViewModel.galleryImageList.observe(viewLifecycleOwner) { images -> showGallery(images) }
            cameraViewModel.showGallery(requireActivity())
        } catch (e: Exception) {
            MLog.e("$cls.onViewCreated()", e.message)
        }
    }

    override fun onDestroyView() {
        cameraExecutor.shutdown()
        super.onDestroyView()
    }

    private fun startCamera() {
        val appContext = requireContext().applicationContext
        val providerFuture = try {
            ProcessCameraProvider.getInstance(appContext)
        } catch (e: Exception) {
            MLog.e("$cls.startCamera()", e.message)
            return
        }
        providerFuture.addListener({
            try {
                val provider = providerFuture.get()
                val preview = Preview.Builder().build().apply {
                    setSurfaceProvider(binding.previewView.surfaceProvider)
                }
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(cameraExecutor) { imageProxy ->
                    try {
                        val image = imageProxy.image
                        if (image != null && captureRequested.compareAndSet(true, false)) {
                            val frame = YUVtoRGB().translateYUV(image, appContext)
                            cameraViewModel.onPictureTaken(rotate(frame, imageProxy.imageInfo.rotationDegrees))
                        }
                    } catch (e: Exception) {
                        MLog.e("$cls.analyze()", e.message)
                    } finally {
                        imageProxy.close()
                    }
                }
                provider.unbindAll()
                camera = provider.bindToLifecycle(
                    viewLifecycleOwner,
                    CameraSelector.Builder().requireLensFacing(lensFacing).build(),
                    preview, analysis
                )
                camera?.cameraControl?.enableTorch(torch)
            } catch (e: Exception) {
                MLog.e("$cls.startCamera()", e.message)
            }
        }, ContextCompat.getMainExecutor(appContext))
    }

    private fun rotate(bmp: Bitmap, degrees: Int): Bitmap {
        if (degrees == 0) return bmp
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
    }

    private fun showGallery(images: List<MediaModel>) {
        binding.recyclerViewInstantMedia.adapter = InstantMediaRecyclerAdapter(images, this, requireContext())
        val sheetAdapter = BottomSheetMediaRecyclerAdapter(images, this, requireContext())
        binding.recyclerViewBottomSheetMedia.apply {
            // Date headers (view type 1) take the whole row of 4 cells.
            layoutManager = GridLayoutManager(context, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        if (sheetAdapter.getItemViewType(position) == 1) 4 else 1
                }
            }
            adapter = sheetAdapter
            while (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(HeaderItemDecoration(sheetAdapter, requireContext()))
        }
    }

    override fun onMediaClick(media: MediaModel) {
        context?.let { cameraViewModel.onMediaClick(it, media) }
    }

    override fun onMediaLongClick(media: MediaModel, intentFrom: String?) {}
}
