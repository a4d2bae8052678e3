/*
 * Hosts a camera screen with a shutter, a flash toggle, a front/back switch and a gallery strip
 * that drags up into a full bottom-sheet grid. onCreate reads the storage directory and photo id
 * from the arguments and starts the shared CameraViewModel, or broadcasts an error. onViewCreated
 * wires the camera and buttons and observes the view model. Each gallery list it emits rebuilds
 * the instant strip adapter, and handleBottomSheet then builds the grid from that adapter's list.
 * The sheet's slide offset drives a cross-fade between the strip and the grid, and resets both
 * adapters' image counts once per drag.
 */
package net.peltetor.liw3.camera.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import net.peltetor.liw3.R
import net.peltetor.liw3.camera.entity.BottomSheetMediaRecyclerAdapter
import net.peltetor.liw3.camera.entity.HeaderItemDecoration
import net.peltetor.liw3.camera.entity.InstantMediaRecyclerAdapter
import net.peltetor.liw3.camera.entity.MediaClickInterface
import net.peltetor.liw3.camera.entity.MediaModel
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.databinding.FragmentCameraBinding
import java.util.UUID

class CameraFragment : Fragment(), MediaClickInterface {
    /**
     * Prefix for MLog tags, e.g. "CameraFragment.onViewCreated()".
     */
    val cls: String = "CameraFragment"
    private var _bottomMediaAdapter: BottomSheetMediaRecyclerAdapter? = null
    private var _instantMediaAdapter: InstantMediaRecyclerAdapter? = null
    /**
     * Starts at OFF to match the ic_flash_off icon set in onViewCreated, so the first tap moves to
     * ON.
     */
    private var _flash: Flash = Flash.OFF
    private lateinit var binding: FragmentCameraBinding
    private val cameraViewModel: CameraViewModel by activityViewModels()
    private var _bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * Ensure each threshold band in onSlide resets its adapter's count only once per drag; both
     * are cleared when the sheet reaches offset 0 or 1.
     */
    private var notifiedUp: Boolean = false
    private var notifiedDown: Boolean = false

    override fun onDestroyView() {
        // Releases the camera before the view hierarchy goes away, while binding still refers to
        // this view.
        binding.camera.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        binding.camera.stopVideo()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments must be present; a missing directory or id falls through to the error
        // broadcast below.
        val storageDir = arguments?.getString("image_storage_dir_key")
        if (storageDir !== null) {
            val guid = arguments?.getString("image_guid_id_key")
            if (guid !== null) {
                // Throws IllegalArgumentException if the argument is not a valid UUID string.
                val photoUUID = UUID.fromString(guid)
                cameraViewModel.init(requireContext(), storageDir, photoUUID)
                return
            }
        }
        // Reached only when an argument is missing, so the view model stays uninitialised and
        // listeners of "camera_result_event" receive the error text instead.
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(
            Intent("camera_result_event").apply {
                putExtra("camera_result_error", "Не передано значение storageDir")
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            binding.camera.apply {
                // Ties the camera to the activity lifecycle rather than this fragment's view
                // lifecycle.
                setLifecycleOwner(requireActivity())
                addCameraListener(object : CameraListener() {
                    override fun onPictureTaken(result: PictureResult) {
                        // Pictures from takePicture() arrive here asynchronously and are handed to
                        // the view model.
                        cameraViewModel.onPictureTaken(result)
                    }
                })
            }
            binding.takePicture.setOnClickListener {
                binding.camera.takePicture()
            }
            binding.toggleFlash.apply {
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_flash_off, requireContext().theme
                    )
                )
                setOnClickListener {
                    val flash = onFlashClick(this)
                    // onFlashClick advances _flash and swaps the icon first; the returned mode is
                    // then applied to the camera.
                    binding.camera.flash = flash
                }
            }
            binding.toggleCamera.setOnClickListener {
                binding.camera.toggleFacing()
            }
            binding.toggleGallery.setOnClickListener {
                // _bottomSheetBehavior is null until the first gallery list arrives, so before
                // that this tap does nothing.
                _bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            cameraViewModel.onClose.observe(viewLifecycleOwner) { close ->
                if (close) {
                    closeCamera()
                    // Resets the event so a later re-observation of the same value does not close
                    // the camera and pop the screen again.
                    cameraViewModel.onClose.value = false
                    requireActivity().onBackPressed()
                }
            }

            // Every emission replaces the strip adapter, then rebuilds the grid from that new
            // adapter's list.
            cameraViewModel.galleryImageList.observe(viewLifecycleOwner) { images ->
                _instantMediaAdapter = InstantMediaRecyclerAdapter(
                    images,
                    this,
                    requireContext()
                )
                _instantMediaAdapter!!.maxCount = 0
                binding.recyclerViewInstantMedia.adapter = _instantMediaAdapter
                // Must run after _instantMediaAdapter is assigned; handleBottomSheet reads its
                // mMediaList and would otherwise fall back to an empty list.
                handleBottomSheet()
            }
            // Called after both observers are registered so the first gallery list is received by
            // them.
            cameraViewModel.showGallery(requireActivity())
        } catch (e: Exception) {
            // Any setup failure is only logged; the screen stays with whatever was wired before
            // the exception.
            MLog.e("$cls.onViewCreated()", e.message)
        }
    }

    private fun closeCamera() {
        // Closing and clearing happen only for an open camera; a closed camera keeps its
        // listeners.
        if (binding.camera.isOpened) {
            binding.camera.close()
            binding.camera.clearFrameProcessors()
            binding.camera.clearCameraListeners()
        }
    }

    override fun onMediaClick(media: MediaModel) {
        // A detached fragment has no context, so the click is dropped.
        context?.let {
            cameraViewModel.onMediaClick(it, media)
        }
    }

    override fun onMediaLongClick(media: MediaModel, intentFrom: String?) {}
    private fun setFlashImage(view: ImageView, resId: Int) {
        view.setImageDrawable(ResourcesCompat.getDrawable(resources, resId, requireContext().theme))
    }

    private fun onFlashClick(toggleFlash: ImageView): Flash {
        // Cycles OFF to ON to AUTO to TORCH and back to OFF, e.g. three taps from OFF give TORCH;
        // any other mode resets to OFF.
        _flash = when (_flash) {
            Flash.OFF -> {
                setFlashImage(toggleFlash, R.drawable.ic_flash_on)
                Flash.ON
            }
            Flash.ON -> {
                setFlashImage(toggleFlash, R.drawable.ic_flash_auto)
                Flash.AUTO
            }
            Flash.AUTO -> {
                setFlashImage(toggleFlash, R.drawable.ic_flash_torch)
                Flash.TORCH
            }
            Flash.TORCH -> {
                setFlashImage(toggleFlash, R.drawable.ic_flash_off)
                Flash.OFF
            }
            else -> {
                setFlashImage(toggleFlash, R.drawable.ic_flash_off)
                Flash.OFF
            }
        }
        return _flash
    }

    private fun handleBottomSheet() {
        try {
            val mMediaList = _instantMediaAdapter?.mMediaList ?: listOf()
            _bottomMediaAdapter = BottomSheetMediaRecyclerAdapter(
                mMediaList,
                this,
                requireContext()
            )
            binding.recyclerViewBottomSheetMedia.also { bottomRec ->
                val layoutManager = GridLayoutManager(context, 4)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (_bottomMediaAdapter?.getItemViewType(position)) {
                            1 -> 4
                            else -> 1
                        }
                    }
                }
                bottomRec.layoutManager = layoutManager
                _bottomMediaAdapter?.let {
                    bottomRec.adapter = it
                    // handleBottomSheet runs on every gallery emission, so old decorations are
                    // removed before adding one bound to the new adapter.
                    while (bottomRec.itemDecorationCount > 0) bottomRec.removeItemDecorationAt(0)
                    bottomRec.addItemDecoration(
                        HeaderItemDecoration(
                            it,
                            requireContext()
                        )
                    )
                }
            }
            val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
            // BottomSheetBehavior.from returns the behaviour attached to the same sheet view, so
            // repeated emissions get the same object and the callback is added only once per view.
            val isNewBehavior = _bottomSheetBehavior !== bottomSheetBehavior
            _bottomSheetBehavior = bottomSheetBehavior
            if (isNewBehavior) bottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {

                // Last offset seen, compared with the new one to tell drag direction.
                var oldOffSet: Float = 0f
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    try {
                        val scrollingUp = oldOffSet < slideOffset // false означает, что список скроллится вниз
                        val scrollingDown = oldOffSet > slideOffset
                        oldOffSet = slideOffset
                        // Fully expanded (1) or collapsed (0) ends a drag: both flags reset and
                        // the up arrow is hidden or shown.
                        if (slideOffset == 1F) {
                            notifiedUp = false
                            notifiedDown = false
                            binding.imageViewArrowUp.visibility = View.INVISIBLE
                        } else if (slideOffset == 0F) {
                            notifiedUp = false
                            notifiedDown = false
                            binding.imageViewArrowUp.visibility = View.VISIBLE
                        }
                        // Moving upward through 0.6 to 0.8, e.g. 0.55 then 0.7, sets the grid
                        // adapter's imageCount to 0 once; further steps inside the band are
                        // ignored until a flag reset.
                        if (slideOffset > 0.6f && slideOffset < 0.8f) {
                            if (_bottomMediaAdapter != null && !notifiedUp) {
                                if (scrollingUp) {
                                    notifiedUp = true
                                    _bottomMediaAdapter?.imageCount = 0
                                }
                            }
                        }
                        else if (slideOffset > 0.1f && slideOffset < 0.3f) {
                            if (_instantMediaAdapter != null && !notifiedDown) {
                                if (scrollingDown) {
                                    notifiedDown = true
                                    _instantMediaAdapter?.imageCount = 0
                                }
                            }
                        }
                        manipulateBottomSheetVisibility(slideOffset)
                    } catch (e: Exception) {
                        MLog.e("$cls.handleBottomSheet2()", e.message)
                    }
                }
            }
            )

            binding.imageViewBack.setOnClickListener {
                _bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        } catch (e: Exception) {
            MLog.e("$cls.handleBottomSheet()", e.message)
        }
    }

    private fun manipulateBottomSheetVisibility(slideOffSet: Float) {
        try {
            // Cross-fade: at offset 0.25 the strip has alpha 0.75 while the grid and its header
            // have 0.25.
            binding.recyclerViewInstantMedia.alpha = 1 - slideOffSet
            binding.constraintBottomSheetTop.alpha = slideOffSet
            binding.recyclerViewBottomSheetMedia.alpha = slideOffSet

            // The strip is removed from layout only when fully covered (offset 1) and restored as
            // soon as the offset drops below 1.
            if (1 - slideOffSet == 0f && binding.recyclerViewInstantMedia.visibility == View.VISIBLE) {
                binding.recyclerViewInstantMedia.visibility = View.GONE
            } else
                if (binding.recyclerViewInstantMedia.visibility == View.GONE && 1 - slideOffSet > 0f) {
                    binding.recyclerViewInstantMedia.visibility = View.VISIBLE
                }

            // The grid and header appear on any positive offset and are hidden again only at
            // exactly 0, with the grid kept INVISIBLE and the header GONE.
            if (slideOffSet > 0f && binding.recyclerViewBottomSheetMedia.visibility == View.INVISIBLE) {
                binding.recyclerViewBottomSheetMedia.visibility = View.VISIBLE
                binding.constraintBottomSheetTop.visibility = View.VISIBLE
            } else
                if (slideOffSet == 0f && binding.recyclerViewBottomSheetMedia.visibility == View.VISIBLE) {
                    binding.recyclerViewBottomSheetMedia.visibility = View.INVISIBLE
                    binding.constraintBottomSheetTop.visibility = View.GONE
                }
        } catch (e: Exception) {
            MLog.e("$cls.manipulateBottomSheetVisibility()", e.message)
        }
    }
}
