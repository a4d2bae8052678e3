/*
 * Shows one photo field of a task or work form: a caption, a required marker, the image or a
 * placeholder icon, and a delete icon. Taps go through onClick: an empty field asks MainActivity
 * for a camera capture and copies the returned file's id, extension and size onto the field, while
 * a filled field is reloaded from the attachment directory. loadFromDisk asks MyGlobal.loadFile to
 * fetch the file when no local copy exists, and every display change goes through updateUI, which
 * runs on the main thread. attPath is set in onViewCreated, so loadFromDisk and updateUI rely on
 * that having run first.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.renvenor.dialogs.DialogButtons
import com.renvenor.dialogs.SimpleDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.controls.ButtonAnimation
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.IInputControlCallback
import net.peltetor.liw3.databinding.PhotoLayoutBinding
import net.peltetor.liw3.fields.FieldPhoto
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.room.entity.WorkEntity
import net.peltetor.liw3.ui.activity.FieldInfoData
import net.peltetor.liw3.ui.activity.From
import net.peltetor.liw3.ui.activity.MainActivity
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.ui.activity.OpenCommand
import net.peltetor.liw3.ui.activity.OpenedTaskData
import java.io.File
import java.util.ArrayList
import java.util.UUID

/**
 * field is mutated in place as the photo changes. inWork picks From.WORK or From.TASK for the
 * camera request, and work supplies that request's task guid, id and idx.
 */
class PhotoFragment(val field: FieldPhoto,
                    val inWork: Boolean, val work: WorkEntity) : Fragment(), IFieldRequiredInfo {
    /**
     * Android recreates fragments through a no-argument constructor. This one builds a blank
     * FieldPhoto and a WorkEntity keyed by Const.EMPTY_GUID, so a recreated instance does not
     * carry the field it was first built with.
     */
    constructor() : this(FieldPhoto(), false, WorkEntity(Const.EMPTY_GUID))

    /**
     * Stays null until onCreateView, so the binding?. calls elsewhere do nothing while there is no
     * view.
     */
    private var binding: PhotoLayoutBinding? = null
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Starts holding null, because binding is still null when the fragment is constructed.
     */
    private val bindingLive =
        MutableLiveData<PhotoLayoutBinding?>(binding)
    /**
     * Reading this before onViewCreated throws, because it is lateinit.
     */
    private lateinit var attPath: String
    private var fileEntity: FileEntity? = null
    private var controlCallback: IInputControlCallback? = null
    /**
     * Starts true, so taps depend only on the field's editable flag until setAccess is called.
     */
    private var globalAccess: Boolean = true

    private var buttonList: ArrayList<MaterialButton>? = null
    private var dialogButtons: DialogButtons? = null
    /**
     * Each click builds a new dialog with an empty title and the library's multi-problems message
     * over buttonList, and keeps the result in dialogButtons.
     */
    var btnClick = View.OnClickListener {
        dialogButtons = SimpleDialogBuilder.ButtonProblemsDialog(
            context, "",
            requireContext().getString(
                com.renvenor.dialogs.R.string.multi_problems_dialog_message),
            buttonList,
            null
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guid is written only when it is non-null; otherwise the bundle gets no entry under
        // this key.
        if (field.photoGUID!=null){
            outState.putString("net.peltetor.liw3.photo_guid",field.photoGUID.toString())
        }
    }

    override fun onPause() {
        super.onPause()
        val s = Bundle()
        onSaveInstanceState(s)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = PhotoLayoutBinding.inflate(inflater, container, false)

        // A field marked invisible uses GONE, so the whole layout takes no space in its parent.
        binding!!.layoutRoot.visibility = if (!field.isVisible) View.GONE else View.VISIBLE
        binding!!.fieldCaption.setText(field.label)
        binding!!.ivDelete.setOnClickListener { view ->
            onClick(Const.FIELD_IMAGE_DELETE)
            ButtonAnimation.pressButtonPulse(view)
        }
        binding!!.fieldPhoto.setOnClickListener { view ->
            onClick(Const.FIELD_IMAGE_CLICK)
            ButtonAnimation.pressButtonPulse(view)
        }
        // Both calls go through binding?., so they only take effect here, after inflation, and not
        // in earlier lifecycle callbacks.
        fieldRequiredInfo()
        changeAccess()
        // The value is set before the observer is added, so the observer delivers it once the view
        // is started and updateUI runs for the initial render; later non-null values redraw again.
        bindingLive.value = binding
        bindingLive.observe(viewLifecycleOwner) {
            if (it!=null){
                updateUI()
            }
        }
        return binding!!.root
    }

    private fun changeAccess() {
        // The photo and the delete icon are tappable only when both the global access flag and the
        // field's own editable flag allow it.
        binding?.fieldPhoto?.isEnabled = globalAccess && field.isEditable
        binding?.ivDelete?.isEnabled = globalAccess && field.isEditable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before loadFromDisk, because both it and updateUI build file paths from
        // attPath.
        attPath = MyGlobal.UserEntity_get().attachDir
        loadFromDisk()
    }

    /**
     * Optional fields hide the marker. Required ones tint it with R.color.well once confirmed and
     * with R.color.error otherwise.
     */
    override fun fieldRequiredInfo() {
        binding?.tvRequired?.apply {
            if (!field.isRequired) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                val color = if (field.isConfirmed)
                    R.color.well
                else
                    R.color.error
                imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        color
                    )
                )
            }
        }
    }

    private fun onClick(direction: Int) {
        when (direction) {
            // The record is looked up by task guid, work idx and field id. The field is cleared
            // only inside the callback, so updateUI then sees a null photoGUID and shows the
            // add-photo placeholder.
            Const.FIELD_IMAGE_DELETE -> {
                val t= field.task_guid.toString()
                RepositoryDB.asyncRemoveFileFromDb(t,field.work_idx,field.id) { _ ->
                    field.photoGUID = null
                    field.size = 0L
                    fileEntity = null
                    updateUI()
                }
            }
            Const.FIELD_IMAGE_CLICK -> {
                // An empty field opens the camera. A filled field reloads, which fetches the file
                // again if it is missing on disk.
                if (field.isEmpty) {
                    getImageFromCamera(inWork)
                } else
                    loadFromDisk()
            }
        }
    }

    private fun getImageFromCamera(inWork:Boolean) {
        val mainActivity = requireActivity() as MainActivity?
        if (mainActivity==null) {
            MLog.e("PhotoFragment.getImageFromCamera","MainActivity not found")
            return
        }
        // The receiver is subscribed before navigating. On success the id goes into both photoGUID
        // and guid, and name becomes id plus extension; for example, id X with ext jpg gives
        // "X.jpg".
        mainActivity.subscribePhotoReceiver(work.task_guid,work.id,work.idx,field.id,
            onSuccess = {
                field.photoGUID = it.id
                field.guid = it.id
                field.ext = it.fileExt
                field.name = "${it.id}.${it.fileExt}"
                field.commitValueChanges()
                field.size = it.size
            }
        ) {
            MLog.e("PhotoFragment.getImageFromCamera",it.message)
        }
        // With the TM1_9 protocol the field's own guid is posted. Any other format gets a fresh
        // random UUID for each capture.
        val guid = if (App.instance.compilationProtocolFormat == DataSource.TM1_9)
            field.guid
        else
            UUID.randomUUID()
        val from = if (inWork) From.WORK else From.TASK
        val fieldInfo = FieldInfoData(field.type,field.id.toInt(),field.guid,inWork)
        val openedTaskData = OpenedTaskData(
            work.task_guid, from, OpenCommand.OPEN_CAMERA,
            work.id,work.idx
         ,fieldInfo)
        // openedTaskData is assigned before the guid is posted. postValue hands the guid to
        // observers later, on the main thread.
        activityViewModel.openedTaskData = openedTaskData
        activityViewModel.navigateToCamera.postValue(guid)
    }

    private fun loadFromDisk() {
        // An empty field has nothing to load, so the current display is left as it is.
        if (field.isEmpty) return
        // The file is named by guid and extension, for example attPath "/a", guid G and ext jpg
        // give "/a/G.jpg". updateUI builds the same path.
        val path = "$attPath/${field.photoGUID}.${field.ext}"
        val file = File(path)
        if (!file.exists()) {
            // When there is no local copy, the loader gets an entity that mirrors the field plus
            // the user's fileInfo connection; the !! throws if that connection is null. The
            // display refreshes in the loader's callback.
            val fc = FileEntity()
            fc.id = field.photoGUID
            fc.taskId = field.task_guid
            fc.workId = field.work_id
            fc.fileExt = field.ext
            fc.workIdx = field.work_idx
            fc.fieldId = field.id
            fc.title =  field.name
            fc.size = field.size
            fc.connection = MyGlobal.UserEntity_get().fileInfo!!
            MyGlobal.loadFile.loadFile(fc) {
                updateUI()
            }
        } else updateUI()
    }

    /**
     * With TM1_9, confirmation follows hasFile. With other formats it follows whether photoGUID is
     * set and not EMPTY_GUID.
     */
    private fun setConfirm(hasFile: Boolean) {
            if (App.instance.compilationProtocolFormat == DataSource.TM1_9)
                field.isConfirmed = hasFile
            else
            field.isConfirmed = (field.photoGUID != null && field.photoGUID != Const.EMPTY_GUID)
    }

    private fun updateUI() {
        // The work is launched on the Main dispatcher in the fragment's lifecycleScope. So callers
        // on any thread get their view updates on the main thread, and pending updates are
        // cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            showProgressBar(false)
            try {
                // A null guid and Const.EMPTY_GUID both count as "no photo".
                if (field.photoGUID == null || field.photoGUID == Const.EMPTY_GUID) {
                    showImageEmptyField()
                } else {
                    val path = "$attPath/${field.photoGUID}.${field.ext}"
                    val file = File(path)
                    if (file.exists()) {
                        // createFromPath returns null when the file cannot be decoded. That case
                        // shows the same error icon as a missing file.
                        val d = Drawable.createFromPath(path)
                        if (d == null) {
                            showImageNotLoaded()
                        } else {
                            binding?.tvNotLoaded?.text = ""
                            // The placeholder icons set a tint, so it is cleared here to show the
                            // photo in its own colours.
                            binding?.fieldPhoto?.imageTintList = null
                            binding?.fieldPhoto?.setImageDrawable(d)
                            showProgressBar(false)
                        }
                    } else {
                        showImageNotLoaded()
                    }
                    // The required marker is refreshed only in this branch, the one with a photo
                    // guid.
                    fieldRequiredInfo()
                }
            } catch (e: Exception) {
                MLog.e("PhotoFragment.updateUI()",e.message)
            }
        }
    }

    private fun showImageNotLoaded() {
        binding?.fieldPhoto?.setImageResource(R.drawable.ic_error_16)
        binding?.fieldPhoto?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.blue_900g))
        binding?.tvNotLoaded?.text = "file not loaded"
    }

    private fun showImageEmptyField() {
        binding?.fieldPhoto?.setImageResource(R.drawable.ic_add_photo_24)
        binding?.fieldPhoto?.imageTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.blue_900g))
        binding?.tvNotLoaded?.text = getString(R.string.no_photo)
    }

    fun callback(controlCallback: IInputControlCallback?) {
        this.controlCallback = controlCallback
    }

    private fun showProgressBar(value: Boolean) {
        binding?.photoProgressBar?.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * This toggles the root view on its own, separately from the layoutRoot visibility set from
     * field.isVisible.
     */
    fun showFieldsOnStatus(showFieldsOnStatus: Boolean) {
        binding?.root?.visibility = if (showFieldsOnStatus) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The flag is stored before changeAccess runs. If there is no view yet, the call does nothing
     * now, and onCreateView applies the stored flag later.
     */
    override fun setAccess(enable: Boolean) {
        globalAccess = enable
        changeAccess()
    }
}
