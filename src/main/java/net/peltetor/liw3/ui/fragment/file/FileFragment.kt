/*
 * Shows the current user's attached files in a list and lets the user add, open, download and
 * delete them. A file picked through the system chooser is copied into the user's attach directory
 * under a random UUID name, saved as a FileEntity marked FOR_SEND, and the list is refreshed.
 * Every list refresh goes through putDataToAdapter, which is triggered by the data-exchange
 * LiveData and by the file-count flow collected in fileCountJob; onStop cancels that job and
 * onStart relaunches it. Tapping an item's image shows a picture in a dialog, hands other files to
 * a viewer app, or asks MyGlobal.loadFile to fetch a file that is not on disk.
 */
package net.peltetor.liw3.ui.fragment.file

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.cancellable
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.MyFileStatus
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connComon.enums.ELinkType
import net.peltetor.liw3.databinding.FragmentFileBinding
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.utils.CompareContains
import net.peltetor.liw3.utils.MyTimeUtils

class FileFragment : Fragment() {

    val cls = "FileFragment"

    private val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Holds the coroutine that collects file-count changes. Null means no collector is running,
     * which onStart checks before launching a new one; onStop cancels the job and clears it.
     */
    var fileCountJob: Job? = null

    private lateinit var fileViewModel: FileViewModel

    /**
     * Assigned in onCreateView, so the refresh and popup code below can only run once the view has
     * been created.
     */
    private lateinit var mAdapter: FileAdapter

    // Логика для полученя ресурсов из галлереи
    // Восстановление возвращенного файла
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val inputStream =
                    requireActivity().contentResolver.openInputStream(data?.data!!)
                if (inputStream != null) {
                    // The name comes from the provider's DISPLAY_NAME column, falling back to the
                    // URI path. It is used only for its name and extension, e.g. "report.pdf"
                    // gives fileExt "pdf"; nothing is read from this path.
                    val newFile = File(displayName(data!!.data!!) ?: data.data!!.path!!)
                    Log.d("LAA", "registerForActivityResult(): ${data.data!!.path}")
                    // The copy and the database save run in a new Main-dispatcher scope that is
                    // not tied to the fragment lifecycle; only the copy itself switches to
                    // Dispatchers.IO.
                    CoroutineScope(Dispatchers.Main).launch {

                        val fileDB = FileEntity()
                        fileDB.id = UUID.randomUUID()
                        // The title reuses the UUID, so the title and the stored file name come
                        // from the same id.
                        fileDB.title = fileDB.id.toString()
                        fileDB.fileExt = newFile.extension
                        fileDB.tim = MyTimeUtils.getUTC()
                        fileDB.comment = "Добавлено из галлереи. Копия файла ${newFile.name}"
                        // The size is taken from the number of bytes copied below.
                        fileDB.connection = MyGlobal.UserEntity_get().fileInfo!!
                        fileDB.status = MyFileStatus.FOR_SEND

                        val userEntity = MyGlobal.UserEntity_get()
                        // The agent, GUID and company fields are filled only when a user entity is
                        // present.
                        if (userEntity != null) {
                            fileDB.agentGuid = userEntity.userId
                            fileDB.agentId = userEntity.agentId
                            fileDB.companyId = userEntity.companyID
                        }
                        // The copy lands at attachDir/<uuid>.<ext>, e.g. ".../3f2a…c1.pdf", so the
                        // user's own name for the file does not affect the stored path.
                        val targetFile = File(MyGlobal.UserEntity_get().attachDir + "/" + fileDB.id + "." + fileDB.fileExt)
                        // copyTo returns the number of bytes copied as a Long, and that becomes
                        // the size. Both streams are closed by use, even if the copy throws.
                        fileDB.size = withContext(Dispatchers.IO) {
                            inputStream.use { input ->
                                targetFile.outputStream()
                                    .use { outputStream ->
                                        input.copyTo(outputStream)
                                    }
                            }
                        }

                        val res = RepositoryDB.suspSaveAttachmentToDB(fileDB)
                        // The list is refreshed and fastUpdate is set only when the save reports
                        // success.
                        if (res) {
                            putDataToAdapter()
                            MyGlobal.fastUpdate.set(true)
                        }
                    }
                }
            }
        }

    private var binding: FragmentFileBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, unlike activityViewModel, which is shared with the activity.
        fileViewModel = ViewModelProvider(this)[FileViewModel::class.java]
        binding = FragmentFileBinding.inflate(inflater, container, false)
            .also {
                // Bound LiveData stops updating once the fragment's view is destroyed.
                it.lifecycleOwner = viewLifecycleOwner
                it.coordRecycler.addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        DividerItemDecoration.VERTICAL
                    )
                )
                // The plain item click listener is empty, so only the image and "more" clicks do
                // anything.
                mAdapter = FileAdapter(
                    activityViewModel,
                    onClickListener = FileAdapter.OnClickListener {

                    },
                    onClickImageListener = FileAdapter.OnClickImageListener {
                        showFileByType(it)
                    },
                    onClickMoreListener = FileAdapter.OnClickMoreListener { data, view ->
                        showPopUpMenu(data, view)
                    }
                )
                it.coordRecycler.adapter = mAdapter
            }

        return binding?.root ?: throw IllegalStateException("binding unsuccessful")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Launched in the activity's viewModelScope, so it survives view recreation until onStop
        // cancels it. The observe call returns at once; collect then suspends for the life of the
        // job.
        fileCountJob = activityViewModel.viewModelScope.launch(Dispatchers.Main) {
            // При завершении цикла обмена - обновить список данных
            App.dataExchangeStarted.observe(viewLifecycleOwner) {
                putDataToAdapter()
            }

            // cancellable() checks for cancellation on each emission, so the cancel in onStop
            // stops collection promptly.
            RepositoryDB.flowFileCount().cancellable().collect {
                putDataToAdapter()
            }
        }

        this.binding?.fabAttachFile?.setOnClickListener {
            val intent = Intent()
                .setType("*/*")
                .setAction(Intent.ACTION_GET_CONTENT)

            startForResult.launch(intent)
        }

    }

    private fun showFileByType(item: FileEntity) {
        try {
            // Whether the local copy exists decides between opening the file and downloading it.
            val fileName = MyGlobal.UserEntity_get().attachDir + "/" + item.fileName()
            val file = File(fileName)
            if (file.exists()) {

                // Extensions matched against Const.imagesFiles are decoded and shown in-app;
                // anything else goes to an external viewer.
                if (CompareContains.code(item.fileExt).include(true, Const.imagesFiles)) {
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    showImageDialog(bitmap)
                } else {

                    // открываем на просмотр
                    val fileInApp = file.absolutePath
                    val file = File(fileInApp)
                    // The authority "<packageName>.provider" must match the FileProvider declared
                    // for the app, otherwise getUriForFile throws and the catch below only logs
                    // it.
                    val photoURI = FileProvider.getUriForFile(
                        requireContext(),
                        "${requireContext().packageName}.provider",
                        file
                    )

                    val intent = Intent(Intent.ACTION_VIEW).also {
                        it.setDataAndTypeAndNormalize(photoURI, "*/*")
                        // These grants let the receiving app open the content URI without needing
                        // storage permissions of its own.
                        it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    this.startActivity(intent)
                }

            } else {
                // A missing file is fetched only when it is marked FOR_LOAD or the protocol format
                // is TM1_9; otherwise the user sees a "file not found" toast.
                if (
                    item.status == MyFileStatus.FOR_LOAD ||
                    App.instance.compilationProtocolFormat ==
                    DataSource.TM1_9
                ) {
                    // The status is changed in memory and the list redrawn before the load starts.
                    item.status = MyFileStatus.SENDED
                    mAdapter.notifyDataSetChanged()
                    MyGlobal.loadFile.loadFile(item) {
                        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).currentDestination?.id
                    }
                } else {
                    Toast.makeText(requireContext(), "Файл не обнаружен", Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            // Every failure here, such as no app being able to view the file, is only logged.
            MLog.e("FileFragment.showFileByType()", e.message)
        }
    }

    fun showPopUpMenu(item: FileEntity, view: View) {
        val wrapper: Context = ContextThemeWrapper(activity, R.style.PopupMenu1)
        val popup = PopupMenu(wrapper, view)
        popup.inflate(R.menu.file_popup_menu)

        // "Move to task" stays visible only for files linked to a task.
        if (item.linkObjType != ELinkType.TO_TASK.code) {
            popup.menu.findItem(R.id.action_move_to_task)?.isVisible = false
        }

        // обработка нажатия
        popup.setOnMenuItemClickListener { item1: MenuItem ->
            when (item1.itemId) {
                R.id.action_delete -> {
                    // Removal from the database runs asynchronously with an empty callback; the
                    // row is removed from the adapter immediately, without waiting for the result.
                    RepositoryDB.asyncRemoveFileFromDb(item.id) {
                    }
                    mAdapter.remove(item)
                }
                R.id.action_move_to_task -> {
                    if (item.linkObjType == ELinkType.TO_TASK.code) {
                        activityViewModel.LoadEditTask(item.linkGid)
                    }
                }
            }
            // Returning false reports the click as not consumed.
            false
        }
        // Shown through MenuPopupHelper rather than popup.show() so that setForceShowIcon can
        // display the menu icons.
        val menuHelper = MenuPopupHelper(
            requireContext(),
            popup.menu as MenuBuilder,
            view
        )
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
    }

    fun putDataToAdapter() {
        // Nothing is loaded while user data is empty, before the first load date is set, or while
        // an exchange is running; in those cases the list keeps its current contents.
        if (
            !MyGlobal.isEmpty() &&
            MyGlobal.dateLoaded.get() != 0L &&
            App.dataExchangeStarted.value != true
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                val data = (
                        RepositoryDB.getFilesStruct(
                            MyGlobal.UserEntity_get().userId,
                            MyGlobal.dateLoaded.get()
                        )
                        )

                // Replaces the adapter's list with the rows for this user and load date.
                mAdapter.submitList(data)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Relaunches only the flow collector after onStop, e.g. when the user returns from the
        // file chooser; the LiveData observer registered in onViewCreated stays attached to the
        // view lifecycle.
        if (fileCountJob == null && view != null) {
            fileCountJob = activityViewModel.viewModelScope.launch(Dispatchers.Main) {
                RepositoryDB.flowFileCount().cancellable().collect {
                    putDataToAdapter()
                }
            }
        }
    }

    /**
     * Returns null when the query yields no cursor or no row; use closes the cursor either way.
     */
    private fun displayName(uri: Uri): String? =
        requireActivity().contentResolver
            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { c -> if (c.moveToFirst()) c.getString(0) else null }

    override fun onResume() {
        super.onResume()
    }

    private fun showImageDialog(myBitmap: Bitmap) {
        val dialog = AlertDialog.Builder(requireActivity()).apply {

            val inflater: LayoutInflater = requireActivity().getLayoutInflater()
            // Inflated with a null parent because the dialog supplies its own container.
            val dialogLayout: View = inflater.inflate(R.layout.image_view_layout, null)
            val image = dialogLayout.findViewById<ImageView>(R.id.iv_image)
            image?.setImageBitmap(myBitmap)

            setView(dialogLayout)
            setCancelable(true)
        }
        dialog.create().show()

    }

    override fun onStop() {
        // Stops the list refreshing while the fragment is not visible; clearing the field lets
        // onStart start a new collector.
        fileCountJob?.cancel()
        fileCountJob = null
        Log.d("LAA", "$cls.onStop")
        super.onStop()
    }
}
