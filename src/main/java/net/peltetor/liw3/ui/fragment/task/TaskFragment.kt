/*
 * Shows one task taken from the activity view model's mEditTask and lets the user move it through
 * its statuses. onViewCreated reads the user and the task GUID, then loadDataByArguments picks a
 * path from the command argument: bind the read-only header controls and the work's field
 * fragments or one button per work, open a single work, or open the task chat.
 * defineButtonSequence fills the status-to-button maps and the per-status field access that
 * updateButtonPanel, changeTextColorEnabling and setImageColorByCondition read, so it has to run
 * before them. A panel click changes workStatus through changeTaskStatusByButtonID, records a
 * status point with addWorkPoint and may pop back, while a child barcode scanner is fed the
 * product positions of a payment field. onStart and onStop start and cancel the message badge
 * collector, and onStop also saves the edited task.
 */
package net.peltetor.liw3.ui.fragment.task

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.mlkit.vision.barcode.common.Barcode
import com.renvenor.dialogs.DialogViewResult
import com.renvenor.dialogs.IDialogResult
import com.renvenor.dialogs.SimpleDialogBuilder

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch

import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.barcode.simple.BarcodeDataInfoItem
import net.peltetor.liw3.barcode.simple.EBarcodeFormat
import net.peltetor.liw3.barcode.simple.EBarcodeType
import net.peltetor.liw3.barcode.simple.EScannerMode
import net.peltetor.liw3.barcode.simple.EScannerTask
import net.peltetor.liw3.barcode.ui.BarcodeScannerFragment
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.entity.FieldProperty
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.BarcodeUsingType.bciHonestSign
import net.peltetor.liw3.connComon.enums.ImportanceLevel
import net.peltetor.liw3.connComon.enums.MessageDirect
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.connLiw.entity.convert.TimeLIW
import net.peltetor.liw3.connTim.TIMEnum
import net.peltetor.liw3.connTim.convert.FactoryTIM
import net.peltetor.liw3.connTim.entity.base.TButtonParams
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.IInputControlCallback
import net.peltetor.liw3.controls.Period
import net.peltetor.liw3.controls.TNotEditableText
import net.peltetor.liw3.controls.TNotEditableTime
import net.peltetor.liw3.controls.button.EControlButton
import net.peltetor.liw3.controls.button.IButton
import net.peltetor.liw3.controls.dialogs.Dialogs
import net.peltetor.liw3.controls.fragment.CustomPayTemporaryFragment
import net.peltetor.liw3.controls.fragment.MultiCheckBoxComboFragment
import net.peltetor.liw3.controls.fragment.WorkButtonFragment
import net.peltetor.liw3.databinding.FragmentTaskBinding
import net.peltetor.liw3.entity.ProblemEntity
import net.peltetor.liw3.entity.factory.WidgetUtils
import net.peltetor.liw3.entity.factory.WorkFactory
import net.peltetor.liw3.fields.ListEntityItem
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.room.entity.MessageProblemType
import net.peltetor.liw3.room.entity.OptionEntity
import net.peltetor.liw3.room.entity.OptionEntityList
import net.peltetor.liw3.room.entity.PointEntity
import net.peltetor.liw3.room.entity.emb.WorkPoint
import net.peltetor.liw3.room.entity.TIMTaskAppendix
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.WorkEntity
import net.peltetor.liw3.ru_pay.ProductPosition
import net.peltetor.liw3.ui.activity.From
import net.peltetor.liw3.ui.activity.MainActivity
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.ui.activity.OpenCommand
import net.peltetor.liw3.ui.activity.OpenedTaskData
import net.peltetor.liw3.ui.fragment.chat.ChatAdapter
import net.peltetor.liw3.ui.fragment.search.ICallbackEvent
import net.peltetor.liw3.ui.fragment.search.SearchItemEntity
import net.peltetor.liw3.ui.fragment.search.SelectTaskFragment
import net.peltetor.liw3.utils.ColorUtils
import net.peltetor.liw3.utils.MyTimeUtils
import net.peltetor.liw3.utils.PermissionUtil
import net.peltetor.liw3.utils.SoundUtils

/**
 * Implements IButton and shares the edited task with other screens only through activityViewModel;
 * every mutation goes to curTask(), which is persisted by updateTask, the exchange saves and
 * saveEditTask in onStop.
 */
class TaskFragment : Fragment(), IButton {
    /**
     * Points at the scanner child added last by initBarcodeFragment; it is reassigned each time
     * workButtonsNeedUpdate rebuilds the children, so the openBarcodeScanner methods always drive
     * the newest instance.
     */
    private lateinit var barcodeScannerFragment: BarcodeScannerFragment
    private lateinit var binding: FragmentTaskBinding
    /**
     * Set in onViewCreated from the user's attach directory; prepareDateOnArguments refuses to
     * bind anything while it is still uninitialized.
     */
    private lateinit var attPath: String
    /**
     * Loaded in onViewCreated before loadDataByArguments, because defineButtonSequence reads its
     * visibility flags (hideAcceptedStatus, enabReject, taskRedoing and others) to build the
     * button maps.
     */
    internal lateinit var currentUser: UserEntity
    /**
     * The single work of the task, the work matched by the work_guid/work_idx arguments, or null
     * when several works are shown as buttons.
     */
    private var currentWork: WorkEntity? = null
    private var searchItemEntity: SearchItemEntity? = null
    /**
     * Non-null while the badge collector started in onStart is alive; onStop cancels it and resets
     * it to null so the next onStart launches a fresh one.
     */
    private var jobMessageCount: Job? = null
    /**
     * The badge TextView inside the chat menu item's action view; it stays null until
     * setTaskMenu's onCreateMenu runs, and the badge collector passes whatever it holds at each
     * emission.
     */
    internal var incomeCountView: TextView? = null
    /**
     * Number of files stored for the task, re-counted from the database in prepareDateOnArguments
     * and after each photo arrives, then shown by bindPhotosField.
     */
    var totalNumberOfPhotos: Long = 0
    val cls = "TaskFragment"
    /**
     * Remembers the payment field fragment whose primary button opened the scanner.
     */
    internal var mCurrentFragment:CustomPayTemporaryFragment?=null
    internal var mFieldProperty:FieldProperty?=null

    /**
     * Positions of the payment field last opened for scanning; the scanner's init callback reloads
     * them into a recreated scanner together with the count and GTIN messages.
     */
    internal var mCurrentPositionsToPay: ArrayList<ProductPosition>? = arrayListOf()
    /**
     * Item list of the multi-checkbox field last opened for scanning.
     */
    internal var mCurrentPositionsToCheck: ArrayList<ListEntityItem>? = arrayListOf()
    internal var mScannerMode: EScannerMode = EScannerMode.addMode

    internal val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Chat filter passed to openTaskChat; the OPEN_TASK_CHAT command replaces it with the one from
     * the "chat_filter" argument.
     */
    private var filter: ChatAdapter.Companion.ChatFilter = ChatAdapter.Companion.ChatFilter()
    /**
     * Read-only header controls appended by each bind* call; changeTextColorEnabling walks them to
     * re-apply the enabled state of their primary buttons after a status change.
     */
    private var notEdit = mutableListOf<TNotEditableText>()
    /**
     * Work button fragments keyed by WorkFactory.workEntityIdentifier; a key already present is
     * not added again, clearFieldFragments empties it, and openWorkBySearch only opens works that
     * have an entry here.
     */
    private val workFragments: java.util.HashMap<String, Fragment> = java.util.HashMap()
    /**
     * Filled in onViewCreated with the current, done and canceled tab colors, in that order.
     */
    private val tabColors: ArrayList<Int> = arrayListOf()

    private var showFieldsOnStatus: Boolean = true
    /**
     * Field visibility and editability per task status, built by defineButtonSequence; a status
     * without an entry makes changeTextColorEnabling stop early and leaves status-dependent
     * primary buttons disabled.
     */
    private var accessFieldsOnStatus:HashMap<TaskStatus, AccessFields> = hashMapOf()

    /**
     * For each status, the ordered candidate IDs for the right panel button;
     * getNextEnableRightButton takes the first one whose showRightButton flag is true.
     */
    private val statusPathOnRightButton: MutableMap<TaskStatus, List<Int>> = mutableMapOf()
    /**
     * For each status, the candidate IDs for the left panel button, resolved by
     * getNextEnableLeftButton with its own priority.
     */
    private val statusPathOnLeftButton: MutableMap<TaskStatus, List<Int>> = mutableMapOf()

    /**
     * Visibility flags per right button ID; an ID that has no entry, such as -1 or 130, is never
     * picked as a right button.
     */
    private val showRightButton: HashMap<Int, Boolean> = hashMapOf()
    private val showLeftButton: HashMap<Int, Boolean> = hashMapOf()
    /**
     * Target status for each button ID; IDs missing here (10 and 130) leave workStatus unchanged
     * in changeTaskStatusByButtonID.
     */
    private val statusOnButton: HashMap<Int, TaskStatus> = hashMapOf()

    /**
     * ID currently bound to the right button, -1 when it is hidden; the click listener reads it at
     * click time, so the listener never needs re-wiring.
     */
    private var currentRightButton: Int = -1
    private var currentLeftButton: Int = -1

    /**
     * Background color per button ID; the setButtonAsTM19 methods keep the button's previous
     * colors when the ID has no entry.
     */
    private val colorButton: HashMap<Int, Int> = hashMapOf()
    private val buttonName: HashMap<Int, String> = hashMapOf()

    /**
     * Always true, so AccessFields(!enabled, false) produces canShow false for the failure
     * statuses.
     */
    private val enabled: Boolean = true
    /**
     * Result codes accepted by Beep; each one picks a tone and volume pair.
     */
    val ADDED_SUCCESSFUL: Int = 1
    val DELETED_SUCCESSFUL: Int = 2
    val NO_FOUND_POSITION_BY_GTIN: Int = 3
    val NO_PLACE_BY_GTIN: Int = 4
    val DUBLICATE_BARCODE: Int = 5
    val IS_NOT_HONEST_SIGH: Int = 6
    /**
     * Throws a NullPointerException when the view model holds no task, which is why
     * loadDataByArguments checks mEditTask before it is first called.
     */
    internal fun curTask() = activityViewModel.mEditTask!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen starts with the progress text shown and the task content and button panel
        // hidden, and updateButtonPanel reveals them once the data is bound.
        binding = FragmentTaskBinding.inflate(inflater, container, false)
        binding.progress.progressBarText.visibility = View.VISIBLE
        binding.taskScroll.visibility = View.GONE
        binding.buttonLayout.visibility = View.GONE


        // Empties the view model's field lists and removes any child fragments left from an
        // earlier view before new ones are built.
        clearFieldFragments {}

        //алгоритм установки визуального меню фрагмента
        val menuHost: MenuHost = requireActivity()
        // Each provider clears the menu before inflating menu_task, so the menu holds one copy of
        // it even though setTaskMenu registers more providers; all of them are bound to
        // viewLifecycleOwner at RESUMED.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(R.menu.menu_task, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                var result = true
                when (menuItem.itemId) {
                    R.id.action_task_menu_search_dialog -> {
                        searchDialog()
                    }

                    R.id.action_task_to_tm -> {
                        // Converts the current task with FactoryTIM and logs the Gson JSON at
                        // error level, followed by a separator line.
                        var obj = FactoryTIM.getInstance().taskToTIM(curTask())
                        var json = Gson().toJson(obj)
                        Log.e("ERR",json)
                        Log.e("ERR","--------------------------------------------------")
                    }

                    else -> {
                        result = false
                    }
                }
                return result
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // initBarcodeFragment also stores the fragment itself before commit, so the field is set
        // even if onComplete is skipped.
        initBarcodeFragment {
            barcodeScannerFragment = it
        }

        return binding.root
    }

    /**
     * The order matters: the user is needed for attPath and the button maps, the task GUID
     * argument must be present, and loadDataByArguments binds everything else.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            currentUser = MyGlobal.UserEntity_get()
            val task_id = checkArgumentTask()
            // checkArgumentTask returns EMPTY_GUID when the argument is absent; the throw goes to
            // the outer catch, which logs and leaves the screen.
            if (task_id == Const.EMPTY_GUID) throw Exception("task_id== Const.EMPTY_GUID")
            attPath = MyGlobal.UserEntity_get().attachDir
            loadDataByArguments(task_id)
            try {
                // The tab colors have their own try so a missing color resource only logs and does
                // not close the screen.
                tabColors.add(ContextCompat.getColor(view.context, R.color.color_tab_current))
                tabColors.add(ContextCompat.getColor(view.context, R.color.color_tab_done))
                tabColors.add(ContextCompat.getColor(view.context, R.color.color_tab_canceled))
            } catch (e: Exception) {
                MLog.e("$cls.onViewCreated()", e.message)
            }
        } catch (e: Exception) {
            MLog.e("$cls.onViewCreated()", e.message)
            // Any failure while reading the arguments or the task backs out of the fragment
            // instead of showing a half-bound screen.
            this.activity?.onBackPressed()
        }
        try {
            // The flag is reset to false before rebuilding, so the observer's second call with
            // false does nothing; the rebuild removes every child, including the barcode scanner,
            // recreates the fields and adds a new scanner.
            activityViewModel.workButtonsNeedUpdate.observe(viewLifecycleOwner) {
                if (it) {
                    activityViewModel.workButtonsNeedUpdate.value = false
                    clearFieldFragments {
                        createUI()
                        initBarcodeFragment { scanner -> barcodeScannerFragment = scanner }
                    }
                }
            }
        } catch (e: Exception) {
            MLog.e("$cls.onViewCreated(workButtonsNeedUpdate.observe)", e.message.toString())
        }
    }

    /**
     * Chooses what to show from the command argument; all paths except the unknown-command one
     * need a task in the view model and set currentWork.
     */
    private fun loadDataByArguments(task_id: UUID) {
        if (activityViewModel.mEditTask == null) {
            // No task to edit: the error is logged and the back press is dispatched instead of
            // binding an empty screen.
            MLog.e("$cls.loadDataByArguments()", "Не обнаружена задача с UUID: $task_id")
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }
        val task = curTask()

        when (checkArgumentCommand()) {
            OpenCommand.OPEN_TASK.code() -> {
                setVipImage()
                // With one work its fields are shown inline; with several works currentWork stays
                // null and the works appear as buttons.
                if (task.workList.size == 1) currentWork = task.workList[0] else currentWork = null
                // Binds the header fields and the panel inside a coroutine, so setTaskMenu runs
                // before they are filled in.
                prepareDateOnArguments()
                setTaskMenu()
            }

            OpenCommand.OPEN_WORK.code() -> {
                setVipImage()
                // In the multi-work branch this is the only call, so the button maps exist before
                // navigating; with one work prepareDateOnArguments builds them again with the same
                // values.
                defineButtonSequence()

                val work_id = checkArgumentWork()
                val work_idx = checkArgumentWorkIdx()
                // With one work the work_guid and work_idx arguments are not consulted; that work
                // is shown directly.
                if (task.workList.size == 1) {
                    currentWork = task.workList[0]
                    prepareDateOnArguments()
                    setTaskMenu()
                } else {
                    currentWork = null
                    // There is no break, so every work whose id and idx both match the arguments
                    // triggers a navigation.
                    for (work in task.workList) {
                        if (work.id == work_id && work.idx == work_idx) {
                            currentWork = work
                            navigateToWorkFragment(work)
                        }
                    }
                }
                setTaskMenu()
            }

            OpenCommand.OPEN_TASK_CHAT.code() -> {
                if (task.workList.size == 1) currentWork = task.workList[0] else currentWork = null
                prepareDateOnArguments()
                setTaskMenu()
                val args = this.arguments
                // The argument must hold a ChatFilter under "chat_filter"; if it is absent the
                // cast of null throws, which the catch in onViewCreated turns into leaving the
                // screen.
                filter = args?.getSerializable("chat_filter") as ChatAdapter.Companion.ChatFilter
                openTaskChat(filter)
            }

            else -> setTaskMenu()
        }
    }

    /**
     * Adds the task menu provider that also wires the chat badge; onCreateMenu runs later, when
     * the menu is built, not within this try.
     */
    private fun setTaskMenu() {
        try {
            val menuHost: MenuHost = requireActivity()
            menuHost.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menu.clear()
                    menuInflater.inflate(R.menu.menu_task, menu)
                    val menuItem = menu.findItem(R.id.action_task_menu_chat)
                    val actionView = menuItem.actionView
                    // The chat item must have an action view containing cart_badge; otherwise the
                    // non-null assertion throws.
                    incomeCountView = actionView!!.findViewById<View>(R.id.cart_badge) as TextView
                    actionView.setOnClickListener {
                        // Tapping the badge action view opens this task's chat with a filter built
                        // from false and the task id.
                        openTaskChat(ChatAdapter.Companion.ChatFilter(false, curTask().id))
                    }
                    // Shows the last known message count at once, before the collector started in
                    // onStart emits.
                    activityViewModel.setupBadge(activityViewModel.messageCount, incomeCountView)
                }
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    var result = true
                    when (menuItem.itemId) {
                        R.id.action_task_menu_search_dialog -> {
                            searchDialog()
                        }
                        // Returns true, so this item is reported as handled by this provider.
                        R.id.action_task_to_tm -> {
                        }
                        else -> {
                            result = false
                        }
                    }
                    return result
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        } catch (e: Exception) {
            MLog.e("$cls.setTaskMenu()", e.message.toString())
        }
    }

    /**
     * Requires MainActivity as host; the bundle keys are the same ones loadDataByArguments reads
     * when the screen comes back for OPEN_TASK_CHAT.
     */
    private fun openTaskChat(filter: ChatAdapter.Companion.ChatFilter) {
        val activity = this.requireActivity() as MainActivity
        val bundle = Bundle()
        bundle.putString("task_guid", curTask().id.toString())
        bundle.putSerializable("chat_filter", filter)
        activity.openChat(bundle)
    }

    private fun setVipImage() {
        val task = curTask()
        // The VIP image is hidden for priority "normal", "0", an empty string or null, and shown
        // for every other value.
        if (task.priority == "normal" || task.priority == "0" || task.priority == "" || task.priority == null) binding.ivVip.visibility =
            View.GONE
        else binding.ivVip.visibility = View.VISIBLE
    }

    /**
     * Checks that the user, the task and attPath are ready; a failed check is logged and the
     * screen keeps its progress view because nothing is bound.
     */
    private fun prepareDateOnArguments() {
        try {
            if (!this::currentUser.isInitialized) throw Exception("!currentUser.isInitialized")
            if (activityViewModel.mEditTask == null) throw Exception("activityViewModel.mEditTask==null")
            if (!this::attPath.isInitialized) throw Exception("!attPath.isInitialized")
            lifecycleScope.launch(Dispatchers.Main) {
                // Runs first because the bind* calls end with setImageColorByCondition, which
                // reads accessFieldsOnStatus built here.
                defineButtonSequence()
                bindTaskField()
                bindWindowTimeField()
                bindPlaningTimeField()
                bindAddressField()
                bindContactField()
                bindRemarkField()
                createUI()
                // A latitude different from Const.DEF_COORDINATE counts as coordinates; INVISIBLE
                // keeps the icon's space in the layout while GONE removes it.
                val hasCoord = curTask().address.coord.latitude != Const.DEF_COORDINATE
                binding.ivHaveCoordinaties.visibility =
                    if (hasCoord) View.INVISIBLE else View.GONE
                val taskId = curTask().id
                // Suspends on the database count before binding the photo control, so it shows the
                // real number.
                totalNumberOfPhotos = RepositoryDB.suspCountFileInTask(taskId).toLong()
                bindPhotosField()
                // Last step: picks the panel buttons for the current status and reveals the hidden
                // content.
                updateButtonPanel()
            }
        } catch (e: Exception) {
            MLog.e("$cls.prepareDateOnArguments()", e.message)
        }
    }

    /**
     * Called at first bind and again after each received photo; each call wraps the same root in a
     * new TNotEditableText and appends it to notEdit.
     */
    private fun bindPhotosField() {
        val root: View? = binding.photos.root
        if (root == null) return
        try {
            val requiredCtl = TNotEditableText(root.context, root)
            val tmc = requiredCtl.stringControl
            tmc.setHeader(requiredCtl.resources.getString(R.string.task_file))
            tmc.setLines(2)
            tmc.setMaxLines(2)
            tmc.setMultiline(true)
            // The total_number_of_photos string is a format pattern filled with the Long count.
            tmc.setValue(
                String.format(
                    requiredCtl.resources.getString(R.string.total_number_of_photos),
                    totalNumberOfPhotos
                )
            )
            tmc.setEnable(false)
            tmc.setHelper(null)
            tmc.setPrimaryButtonEnable(true)
            tmc.setPrimaryButtonVisible(View.VISIBLE)
            tmc.setLeftDrawable(
                ResourcesCompat.getDrawable(
                    requiredCtl.resources,
                    R.drawable.ic_photo,
                    App.instance.theme
                )
                    ?.also { drawable -> drawable.setTint(Color.GRAY) }
            )
            tmc.setPrimaryButtonDrawable(
                ResourcesCompat.getDrawable(
                    requiredCtl.resources,
                    R.drawable.ic_photo_24,
                    App.instance.theme
                )
            )
            // The camera button goes through onPhotoClick, which subscribes for the new file
            // before navigating.
            requiredCtl.primaryButton.setOnClickListener {
                onPhotoClick()
            }
            requiredCtl.notifyDataSet()
            // always_enabled is not set here, so the camera button is enabled only in statuses
            // whose AccessFields allow editing.
            requiredCtl.setImageColorByCondition()
            notEdit.add(requiredCtl)
        } catch (e: Exception) {
            MLog.e("${cls}.bindPhotosField()", e.message)
        }
    }

    /**
     * Builds the work part of the screen: several works become buttons, one work becomes its field
     * fragments, and with no works neither is added, but the panel buttons are still wired.
     */
    private fun createUI() {
        try {
            //если в задаче больше одной работы, выводим их в виде кнопок
            val work: List<WorkEntity> = curTask().workList
            when {
                work.size > 1 -> {
                    binding.workCaption.visibility = View.GONE
                    showWorkButtons(work)
                }

                work.size == 1 -> {
                    binding.workCaption.visibility = View.VISIBLE
                    val trans: FragmentTransaction = childFragmentManager.beginTransaction()
                    //отобразим поля со специфическими кнопками и работ
                    val widget = WidgetUtils()
                    // The field fragments are recorded in the view model so clearFieldFragments
                    // can forget them; the lambda receives each field's button clicks.
                    activityViewModel.fieldFragments.putAll(widget.showFieldsOfWork(
                        false,
                        binding.fragmentContainerFieldsView.id,
                        work[0],
                        trans,
                    ) { frg, but ->
                        when (but) {
                            EControlButton.cbPrimary -> {
                                // A payment field's primary button opens the scanner with that
                                // field's positions, which are kept so a recreated scanner can be
                                // refilled on its init event.
                                if (frg is CustomPayTemporaryFragment){
                                    mFieldProperty=frg.field.fieldProperty
                                    mCurrentFragment=frg
                                    mCurrentPositionsToPay=frg.field.product_positions
                                    mCurrentPositionsToPay?.let { openBarcodeScanner(it) }
                                }

                                // A multi-checkbox field opens the scanner with its item list but
                                // without count or GTIN messages.
                                if (frg is MultiCheckBoxComboFragment){
                                    mFieldProperty=frg.field.fieldProperty
                                    mCurrentPositionsToCheck=frg.field.list
                                    mCurrentPositionsToCheck?.let { openBarcodeScanner1(it) }
                                    MLog.e("${cls}.createUI()","Доделать вызов сканирования обычных штрихкодов")
                                }
                            }
                            else -> {}
                        }
                    })
                    // commit() is asynchronous, so the field fragments are attached after createUI
                    // returns.
                    trans.commit()
                }
            }
            // The panel listeners read currentLeftButton and currentRightButton when clicked, so
            // wiring them once per build is enough.
            setLeftButtonClick()
            setRightButtonClick()

        } catch (e: Exception) {
            MLog.e("${cls}.createUI()", e.message)
        }
    }

    /**
     * Plays a tone for a scan result code; for example DUBLICATE_BARCODE (5) plays tone 900 at
     * volume 3000, and a code not listed plays nothing.
     */
    fun Beep(command:Int){
        try {
            if (command == ADDED_SUCCESSFUL) {
                val tone = 500
                val volume = 2000
                SoundUtils().makeSound(tone.toDouble(), volume)
                Log.d("BEEP", "150")
            }
            else if (command == DELETED_SUCCESSFUL) {
                val tone = 500
                val volume = 2000
                SoundUtils().makeSound(tone.toDouble(), volume)
                Log.d("BEEP", "2500")
            }
            else if (command == NO_FOUND_POSITION_BY_GTIN) {
                val tone = 700
                val volume = 2000
                SoundUtils().makeSound(tone.toDouble(), volume)
                Log.d("BEEP", "3500")
            }
            else if (command == NO_PLACE_BY_GTIN) {
                val tone = 800
                val volume = 2000
                SoundUtils().makeSound(tone.toDouble(), volume)
                Log.d("BEEP", "4500")
            }
            else if (command == DUBLICATE_BARCODE) {
                val tone = 900
                val volume = 3000
                SoundUtils().makeSound(tone.toDouble(), volume)
                Log.d("BEEP", "5500")
            }
            else if (command == IS_NOT_HONEST_SIGH) {
                val tone = 1000
                val volume = 3000
                SoundUtils().makeSound(tone.toDouble(), volume)
                Log.d("BEEP", "6500")
            }
        } catch (e: Exception) {
            MLog.e("${cls}.Beep()", e.message)
        }
    }

    /**
     * Creates a new scanner child in barcodeCameraFragmentContainer, registers the result
     * callback, and hands the fragment to onComplete; most callback tasks only log.
     */
    private fun initBarcodeFragment(onComplete: ( (BarcodeScannerFragment)-> Unit )) {
        BarcodeScannerFragment().also { fragment ->
            try {
                childFragmentManager.run {
                    beginTransaction().also {
                        barcodeScannerFragment = fragment
                        it.add(binding.barcodeCameraFragmentContainer.id, fragment)
                        it.commit()
                        // The result type depends on the task: a position list, a message string,
                        // ML Kit barcodes or a Boolean, and each cast assumes the matching type.
                        fragment.callback { task, result ->
                            when (task) {
                                EScannerTask.addPosition -> {
                                    var positions = result as List<ProductPosition>
                                    Log.e("ERROR", "Добавить ${positions.size} позицый")
                                }

                                EScannerTask.clearPositions -> {
                                    Log.e("ERROR", "Удалить все распознанные штрихкоды")
                                }

                                EScannerTask.removePositions -> {
                                    var positions = result as List<ProductPosition>
                                    Log.e("ERROR", "Удалить ${positions.size} позиций")
                                }

                                EScannerTask.removeBarcode -> {
                                    val msg = result as String
                                    Log.e("ERROR", "Удалить запись: $msg")
                                }

                                EScannerTask.barcodeDuplicated -> {
                                    val msg = result as String
                                    Log.e("ERROR", "Эта запись уже была отсканирована: $msg")
                                }

                                EScannerTask.scanBarcodes -> {
                                    // The raw ML Kit barcodes are turned into BarcodeDataInfoItem
                                    // values before their number is logged.
                                    val barcodes = getBarcodeDataInfo(result as List<Barcode>)
                                    Log.e("SCAN", "Распознано штрихкодов: ${barcodes.size}")
                                }

                                EScannerTask.init -> {
                                    // When the scanner reports a successful init it is refilled
                                    // with the remembered payment positions, and its count and
                                    // allowed GTIN texts are set.
                                    if (result as Boolean == true) {
                                        mCurrentPositionsToPay?.let { positions ->
                                            fragment.addData(positions)
                                            fragment.setCountMessage(listSequenceString(getTotalCountBarcodesAdded(positions),"/"))
                                            fragment.setAllowedGTINsMessage(getAllowedGTINs(positions))
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }
                        onComplete(fragment)
                    }
                }
            } catch (e: Exception) {
                MLog.e("$cls.initBarcodeFragment()", e.message)
                // Non-local return out of initBarcodeFragment: onComplete is skipped, although
                // barcodeScannerFragment may already point at the new instance because it is
                // assigned before add.
                return
            }
        }
    }

    /**
     * Returns the positions whose allowed barcode types include bciHonestSign and whose templates
     * contain markGTIN; for A allowing G1 and B allowing G2, GTIN G1 gives {A}, and a null list
     * gives an empty set.
     */
    private fun getPositionWithAllowedGTIN(productPositions: List<ProductPosition>?, markGTIN: String): HashSet<ProductPosition>{
        var temp = hashSetOf<ProductPosition>()
        try {
            if (productPositions != null) {
                for (i in productPositions.indices) {
                    if (productPositions[i].barcodeItemParam.barcode_types_list.contains(
                            bciHonestSign
                        )
                    ) {
                        val HS =
                            productPositions[i].barcodeItemParam.barcode_templates[bciHonestSign]
                        if (HS != null && HS.contains(markGTIN))
                            temp.add(productPositions[i])
                    }
                }
            }
        }
        catch (e : Exception){
            MLog.e("$cls.getPositionWithAllowedGTIN()", e.message)
        }
        return temp
    }


    /**
     * Returns the first position in set iteration order that allows the GTIN and still has room,
     * or null; HashSet order is not defined, so with several candidates any of them may be
     * returned.
     */
    private fun getFirstEmptyForGTIN(     gtin: String,honestSignPositions: HashSet<ProductPosition>): ProductPosition?
    {
        for (position in honestSignPositions) {
            val allowedGTIMs = position.barcodeItemParam.barcode_templates[bciHonestSign]

            if (allowedGTIMs != null && allowedGTIMs.contains(gtin)) {

                var barcodeNumbs = position.barcodeItemParam.barcodes[bciHonestSign]
                // Creates the empty barcode list in the position itself, so the map keeps the new
                // entry after this call.
                if (barcodeNumbs == null) {
                    position.barcodeItemParam.barcodes[bciHonestSign] = arrayListOf<String>()
                    barcodeNumbs = position.barcodeItemParam.barcodes[bciHonestSign]
                }
                // Room means fewer barcodes than get_count() as an Int: with a count of 3, two
                // barcodes return the position and three skip it.
                if (barcodeNumbs!!.size < position.get_count().toInt()) {
                    return position
                }
            }
        }
        return null
    }

    /**
     * Returns [needed, added] over the positions that accept bciHonestSign; positions with
     * productCount 2, _count 1 and productCount 3, _count 0 give [5, 1], and a null list gives [0,
     * 0].
     */
    private fun getTotalCountBarcodesAdded(
        productList: ArrayList<ProductPosition>?
    ): ArrayList<Int> {
        val count = arrayListOf<Int>()
        var needed: Int = 0
        var counts: Int = 0
        if (productList != null)
        for (item in productList)
            for(allowedTypes in item.barcodeItemParam.barcode_types_list) {
                if (allowedTypes == bciHonestSign) {
                    needed += item.getProductCount().toInt()
                    counts += item._count.toInt()
                }
            }

        count.add(0,needed)
        count.add(1,counts)

        return count
    }

    private fun getTotalCountBarcodesAdded1(
        barcodeList: ArrayList<ListEntityItem>
    ): ArrayList<Int> {
        val count = arrayListOf<Int>()
        var needed: Int = 0
        var counts: Int = 0

        count.add(0,needed)
        count.add(1,counts)

        return count
    }

    /**
     * Joins the items with delim between them; [5, 1] with "/" gives "5/1" and an empty list gives
     * "".
     */
    private fun <T> listSequenceString(arrList: ArrayList<T>,
                                       delim: String): String {
        var outStr: StringBuilder = StringBuilder()
        val aCount = arrList.size
        for (i: Int in 0..aCount - 1) {
            if (i > 0) {
                outStr.append(delim)
            }
            outStr.append(arrList[i])
        }
        return outStr.toString()
    }

    /**
     * Collects the digits of every bciHonestSign template as a set; templates "01-234" and "567"
     * give something like [01234, 567], in HashSet order, and a template without digits is
     * dropped.
     */
    private fun getAllowedGTINs(productList: ArrayList<ProductPosition>): String{
        var list = hashSetOf<String>()

        for (item in productList){
            var allowedList = item.barcodeItemParam.barcode_templates[bciHonestSign]
            if (allowedList != null){
                for (allowedGTIMs in allowedList){
                    if ((allowedGTIMs != null) && (!list.contains(allowedGTIMs))){
                        val str = allowedGTIMs.replace("[^0-9]".toRegex(), "")
                        if (str.length > 0)
                            list.add(str)
                    }
                }
            }
        }

        // The Gson array has its quotes removed and a space added after each comma, so the scanner
        // shows a plain bracketed list.
        return Gson().toJson(list).replace("\"", "").replace(",",", ")
    }

    /**
     * Each barcode keeps its raw value as text (a null rawValue becomes "null") with its format
     * and value type mapped through the E* enums.
     */
    private fun getBarcodeDataInfo(rawData: List<Barcode>): List<BarcodeDataInfoItem> {

        var barcodeDataList = arrayListOf<BarcodeDataInfoItem>()

        for(item in rawData){
            barcodeDataList.add(
                BarcodeDataInfoItem(
                    item.rawValue.toString(),
                    EBarcodeFormat.fromInt(item.format),
                    EBarcodeType.fromInt(item.valueType)
                )
            )
        }

        return barcodeDataList

    }

    /**
     * UUID.fromString throws on a malformed or null value; onViewCreated catches that and leaves
     * the screen.
     */
    internal fun checkArgumentTask(): UUID {
        var task_id: UUID = Const.EMPTY_GUID
        val args = arguments
        if (args != null && args.containsKey("task_guid"))
            task_id = UUID.fromString(args.getString("task_guid"))
        return task_id
    }

    /**
     * Defaults to 0 when the argument is absent, so with several works only a work with id 0 and
     * idx 0 would match.
     */
    private fun checkArgumentWork(): Int {
        val args = this.arguments
        return if (args != null && args.containsKey("work_guid")) args.getInt("work_guid") else 0
    }

    private fun checkArgumentWorkIdx(): Int {
        val args = this.arguments
        return if (args != null && args.containsKey("work_idx")) args.getInt("work_idx") else 0
    }

    /**
     * Returns -1 both when the key is absent and through getInt's default, which sends
     * loadDataByArguments to its else branch.
     */
    private fun checkArgumentCommand(): Int {
        val args = this.arguments
        return if (args != null && args.containsKey("net.peltetor.liw3.ARGUMENT_COMMAND")) args.getInt(
            "net.peltetor.liw3.ARGUMENT_COMMAND",
            -1
        ) else -1
    }

    /**
     * The count text uses the mCurrentPositionsToPay field, which createUI sets to the same list
     * just before the call; the scanner is shown, started and then unpaused.
     */
    private fun openBarcodeScanner(positionsToPay: ArrayList<ProductPosition>
    ) {
            barcodeScannerFragment.setCountMessage(listSequenceString(getTotalCountBarcodesAdded(mCurrentPositionsToPay),"/"))
        barcodeScannerFragment.setAllowedGTINsMessage(getAllowedGTINs(positionsToPay))
        barcodeScannerFragment.showLayout()
        barcodeScannerFragment.startScan()
        barcodeScannerFragment.pauseScan(false)
    }

    /**
     * Opens the scanner for a checkbox list without setting the count or GTIN messages.
     */
    private fun openBarcodeScanner1(positionsToPay: ArrayList<ListEntityItem>
    ) {
        barcodeScannerFragment.showLayout()
        barcodeScannerFragment.startScan()
        barcodeScannerFragment.pauseScan(false)
    }


    /**
     * Adds one WorkButtonFragment per work in a single transaction, sorted by id then idx: works
     * (2,0), (1,1), (1,0) appear as (1,0), (1,1), (2,0).
     */
    private fun showWorkButtons(
        works: List<WorkEntity>,
    ) {
        try {
            val sortedWorks =
                works.sortedWith(compareBy({ it.id }, { it.idx }))
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            for (i in sortedWorks.indices) {
                val work = sortedWorks[i]
                val workEntityIdentifier: String = WorkFactory.workEntityIdentifier(work)
                // Works that already have a button are skipped, so a second call before
                // clearFieldFragments adds no duplicates.
                if (!workFragments.containsKey(workEntityIdentifier)) {
                    val workButtonFragment = WorkButtonFragment()

                    // Tapping a work button opens that work's own screen through the navigation
                    // graph.
                    workButtonFragment.setCallback(work) { entity ->
                        navigateToWorkFragment(entity)
                    }
                    transaction.add(binding.fragmentContainerWorksView.id, workButtonFragment)

                    workFragments[workEntityIdentifier] = workButtonFragment
                }
            }
            transaction.commit()
        } catch (e: Exception) {
            MLog.e("${cls}.showWorkButtons()", e.message)
        }
    }

    private fun setRightButtonClick() {
        binding.rightButton.setOnClickListener {
            onClickPanelButton(currentRightButton)
        }
    }

    private fun setLeftButtonClick() {
        binding.leftButton.setOnClickListener {
            onClickPanelButton(currentLeftButton)
        }
    }

    /**
     * Applies the status mapped to the button and returns without changes for IDs missing from
     * statusOnButton.
     */
    private fun changeTaskStatusByButtonID(buttonID: Int) {

        val newTaskStatus: TaskStatus = statusOnButton[buttonID] ?: return

        val task: TaskEntity = curTask()
        // workStatusPrev is left alone while the task is BROKEN or REJECTED, so it keeps the last
        // working status: STARTED then BROKEN leaves prev at STARTED, and a later change from
        // BROKEN does not overwrite it.
        if (task.workStatus != TaskStatus.BROKEN.code && task.workStatus != TaskStatus.REJECTED.code) {
            task.workStatusPrev = task.workStatus
        }
        task.workStatus = newTaskStatus.code
        // Only the accept button (200) sets the accepted flag.
        if (buttonID == 200)
            task.accepted = true
    }

    /**
     * Dispatches on the ID bound to the clicked panel button and then refreshes the panel; actions
     * finished later in dialogs (10, 110) change the status after this refresh.
     */
    private fun onClickPanelButton(btnID: Int) {
        when (btnID) {
            10 -> offerChoiceOnLeft()
            200 -> acceptTask()
            230 -> timeAgree()
            210 -> startTask()
            220 -> moveForTask()
           100 -> declineTask()
            110 -> {
                Log.d("LAA", "START onClickPanelButton")
                problemTask()
            }
            130 -> returnToWorkTask()

            240 -> {
                // Complete (240) goes ahead only when no required field is left unconfirmed;
                // otherwise the missing labels are listed in a warning dialog.
                val reqiuredFieldList: ArrayList<String> = verifyRequiredFields()
                if (reqiuredFieldList.isEmpty()) {
                    completeTask()
                } else {
                    val warnIcon = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_warning_24,
                        App.instance.theme
                    )?.also { drawable ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            drawable.setTint(
                                resources.getColor(
                                    R.color.warning,
                                    App.instance.theme
                                )
                            )
                        } else {
                            drawable.setTint(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.warning
                                )
                            )
                        }
                    }
                    // The dialog body comes from asPointsInDocument, so at most ten missing fields
                    // are listed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        SimpleDialogBuilder.OkDialog(
                            requireContext(),
                            getString(R.string.required_field_didnt_fill),
                            asPointsInDocument(reqiuredFieldList),
                            warnIcon
                        ).show()
                    }
                }
            }
        }
        updateButtonPanel()
    }

    /**
     * Loads the user's problem reasons, sorts them by text and shows a reason dialog; picking one
     * marks the task for sending and records the problem.
     */
    private fun problemTask() {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val problemListVisible = RepositoryDB.suspLoadProblemList(
                    currentUser.userId,
                    getString(R.string.empty_problem_text),
                    3
                )
                val problemList = problemListVisible.sortedBy { it.task_problem }
                Dialogs.messageDialogWithReasons(
                    requireActivity(),
                    resources.getString(R.string.inscription_warning),
                    resources.getString(R.string.request_text_broken_dlg),
                    problemList,
                    onReasonDialogSelectItem@{ itemIdx, mItem ->
                        if (mItem == null) return@onReasonDialogSelectItem

                        curTask().sendingStatus = SendingStatus.FOR_SEND
                        problemOnRoute(mItem)
                        // With currentLeftButton 110 the task is already BROKEN after
                        // problemOnRoute, so this leaves workStatusPrev as problemOnRoute set it.
                        changeTaskStatusByButtonID(currentLeftButton)
                    }
                )
            } catch (e: Exception) {
                MLog.e("${cls}.problemTask()", e.message)
            }
        }
    }

    /**
     * Prefixes each item with ">" and puts one per line; twelve items give ten lines followed by a
     * line with "...".
     */
    private fun asPointsInDocument(list: ArrayList<String>): String {
        return list.joinToString(
            separator = "\n",
            limit = 10,
            truncated = "...",
            transform = { ">" + it }
        )
    }

    /**
     * With one work, the labels of required but unconfirmed fields are returned and the work is
     * marked complete when none are missing; with several works each label also carries the work
     * caption.
     */
    private fun verifyRequiredFields(): ArrayList<String> {
        //логика такая, если в задаче отображается кнопка Завершить, нажав на которую проверяются на обязательность поля
        // для каждой работы по отдельности

        val requiredFields = arrayListOf<String>()
        if (curTask().workList.size == 1) {
            for (work in curTask().workList) {
                for (field in work.fieldList) {
                    // getGenericField returns its argument unchanged, so isRequired and
                    // isConfirmed are read from the field entity itself.
                    val fil = getGenericField(field)
                    if (fil.isRequired && !fil.isConfirmed)
                        requiredFields.add(field.label)
                }
            }
            if (requiredFields.isEmpty())
                curTask().workList[0].isComplete = true
        } else {
            for (work in curTask().workList) {
                // Set to true when this work has at least one unfilled required field.
                var allFieldEnabled = false
                for (field in work.fieldList) {
                    val fil = getGenericField(field)
                    if (fil.isRequired && !fil.isConfirmed) {
                        requiredFields.add("${field.label} (${work.caption})")
                        allFieldEnabled = true
                    }
                }
                // Only works that are not required get isComplete updated; required works keep
                // their current flag.
                if (work.isRequired == false)
                    work.isComplete = !allFieldEnabled
            }
        }
        return requiredFields
    }

    /**
     * ID -1 hides the button; the text comes from buttonName, and an ID without a color returns
     * before the colors change, keeping the previous ones.
     */
    private fun setRightButtonAsTM19(buttonID: Int) {
        if (buttonID == -1)
            binding.rightButton.visibility = View.GONE else binding.rightButton.visibility =
            View.VISIBLE
        currentRightButton = buttonID
        binding.rightButton.text = buttonName[buttonID]
        val color = colorButton[buttonID] ?: return

        binding.rightButton.setBackgroundColor(color)
        // Text is white when ColorUtils.isBrightness is true for the background and black
        // otherwise.
        if (ColorUtils.isBrightness(color))
            binding.rightButton.setTextColor(resources.getColor(R.color.white))
        else
            binding.rightButton.setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Same as the right button, but the background goes through ColorUtils.setViewBackground.
     */
    private fun setLeftButtonAsTM19(buttonID: Int) {
        if (buttonID == -1)
            binding.leftButton.visibility = View.GONE else binding.leftButton.visibility = View.VISIBLE
        currentLeftButton = buttonID
        binding.leftButton.text = buttonName[buttonID]
        val color = colorButton[buttonID] ?: return
        ColorUtils.setViewBackground(binding.leftButton, color)
        if (ColorUtils.isBrightness(color))
            binding.leftButton.setTextColor(resources.getColor(R.color.white))
        else
            binding.leftButton.setTextColor(resources.getColor(R.color.black))
    }

    /**
     * Returns the first visible ID in the status path: for SENT with hideAcceptedStatus set and
     * MoveTo hidden, [200, 220, 210, 240] gives 210. For BROKEN, 130 has no showRightButton entry,
     * so the result is -1 and the right button is hidden.
     */
    private fun getNextEnableRightButton(status: TaskStatus): Int {
        val listStatusesForButton = statusPathOnRightButton[status] ?: return -1

        val statusesSize = listStatusesForButton.size
        for (i in 0 until statusesSize) {
            val id = listStatusesForButton[i]
            if (showRightButton[id] == true) {
                return id
            }
        }
        return -1
    }

    /**
     * When both problem (110) and reject (100) are allowed, the chooser ID 10 wins; for STARTED
     * with enabReject false only 110 is returned, and BROKEN with canReturnFailureToWork gives
     * 130.
     */
    private fun getNextEnableLeftButton(status: TaskStatus): Int {
        val listStatusesForButton = statusPathOnLeftButton[status] ?: return -1

        // 10 - кнопка выбора между проблемой и отказом, если доступны обе
        return when {
            listStatusesForButton.contains(110) && showLeftButton[110] == true && listStatusesForButton.contains(
                100
            ) &&
                    showLeftButton[100] == true -> 10

            listStatusesForButton.contains(100) && showLeftButton[100] == true -> 100
            listStatusesForButton.contains(110) && showLeftButton[110] == true -> 110
            listStatusesForButton.contains(100) && showLeftButton[100] == true -> 100
            listStatusesForButton.contains(130) && showLeftButton[130] == true -> 130
            else -> -1
        }
    }

    /**
     * Runs on the main thread in a coroutine so it can be called right after a status change; it
     * binds both panel buttons and reveals the content hidden in onCreateView.
     */
    private fun updateButtonPanel() {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val status = TaskStatus.fromInt(curTask().workStatus)

                setRightButtonAsTM19(getNextEnableRightButton(status))
                setLeftButtonAsTM19(getNextEnableLeftButton(status))

                binding.taskScroll.visibility = View.VISIBLE
                binding.buttonLayout.visibility = View.VISIBLE
                binding.progress.progressBar.visibility = View.GONE
                changeTextColorEnabling(binding)
            } catch (e: Exception) {
                MLog.e("$cls.updateButtonPanel()", e.message)
            }
        }
    }

    /**
     * Applies the current status's AccessFields: the fields container is shown or hidden and each
     * field fragment gets setAccess, since enabling a container view does not pass on to its
     * children. A status without an entry returns before the status text is updated.
     */
    private fun changeTextColorEnabling(viewBinding: FragmentTaskBinding) {
        //активируем текст TextView в "Условиях

        val status = TaskStatus.fromInt(curTask().workStatus)
        val accessFields = accessFieldsOnStatus[status] ?: return
        if (accessFields.canShow) {
            binding.fragmentContainerFieldsView.visibility = View.VISIBLE
        } else {
            binding.fragmentContainerFieldsView.visibility = View.GONE
        }
        binding.fragmentContainerFieldsView.isEnabled = accessFields.canEdit
        // Re-evaluates the primary buttons of the header controls, since their enabled state
        // depends on the status.
        for (ctl in notEdit) {
            ctl.setImageColorByCondition()
        }
        //для активации редактирования у фрагментов полей
        val frgList = childFragmentManager.fragments
        for (iFragment in frgList) {
            if (iFragment is IFieldRequiredInfo) {
                (iFragment as IFieldRequiredInfo).setAccess(accessFields.canEdit)
            }
        }

        //переводим цифровые статусы в слова
        val task = curTask()
        viewBinding.taskStatusColor.setBackgroundColor(TaskStatus.color(task.workStatus))

        // The appendix may rename a status: MOVETO with MoveTo.name "X" shows "X" instead of the
        // standard text; an empty name keeps the standard text.
        var newStatusName: String = TaskStatus.textFromInt(task.workStatus)
        if (task.workStatus == TaskStatus.MOVETO.code && task.timTaskAppendix.MoveTo.name != "") {
            newStatusName = task.timTaskAppendix.MoveTo.name
        }
        if (task.workStatus == TaskStatus.STARTED.code && task.timTaskAppendix.Start.name != "") {
            newStatusName = task.timTaskAppendix.Start.name
        }
        if (task.workStatus == TaskStatus.COMPLETE.code && task.timTaskAppendix.Complete.name != "") {
            newStatusName = task.timTaskAppendix.Complete.name
        }
        if (task.workStatus == TaskStatus.BROKEN.code && task.timTaskAppendix.Broken.name != "") {
            newStatusName = task.timTaskAppendix.Broken.name
        }
        viewBinding.taskStatusText.text = newStatusName
    }

    /**
     * Stamps the task with the current UTC time and saves the status point of its new status (as
     * it is now) at the last location, which the next exchange pass sends. Both saves happen from
     * the location lookup callback, so they complete whenever that lookup returns.
     */
    private fun addWorkPoint() {
        try {
            val currentTimeInLIWFormat = MyTimeUtils.getUTC()
            MLog.d(
                "LAA",
                "${MyTimeUtils.LocalToString(currentTimeInLIWFormat)}  ${MyTimeUtils.UTCToString(currentTimeInLIWFormat)}  ${
                    TimeLIW.getRestDate(
                        currentTimeInLIWFormat
                    )
                }"
            )
            val task = curTask()
            task.lastOperationTime = currentTimeInLIWFormat
            val status = TaskStatus.fromInt(task.workStatus)
            // A blank PointEntity is saved when no last location is known.
            var point = PointEntity()
            RepositoryDB.asyncGetLastLocation(currentUser.userId) { lastPoint ->
                if (lastPoint != null) point = lastPoint
                // The task update and the status point are both written once the location lookup
                // returns, not when addWorkPoint returns.
                activityViewModel.updateTask(task)
                RepositoryDB.asyncSaveEventStatusToDB(WorkPoint(task.id, "", currentUser.userId, point, status, SendingStatus.FOR_SEND)) {}
            }
        } catch (e: Exception) {
            MLog.e("${cls}.addWorkPoint()", e.message)
        }
    }

    /**
     * Order: mark the task for sending, apply the right button's status, record the point, then
     * leave the screen.
     */
    private fun completeTask() {
        curTask().sendingStatus = SendingStatus.FOR_SEND
        changeTaskStatusByButtonID(currentRightButton)
        addWorkPoint()
        try {
            returnBack()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * currentRightButton equals the clicked ID here, because onClickPanelButton dispatches on that
     * value.
     */
    private fun moveForTask() {
        changeTaskStatusByButtonID(currentRightButton)
        addWorkPoint()
    }

    private fun startTask() {
        changeTaskStatusByButtonID(currentRightButton)
        addWorkPoint()
    }

    private fun acceptTask() {
        changeTaskStatusByButtonID(currentRightButton)
        addWorkPoint()
    }
    private fun timeAgree() {

    }

    /**
     * Shown when the left button holds 10, which maps to no status, so each choice sets
     * currentLeftButton to 110 or 100 first; problemTask and irrelevantTask then apply that ID's
     * status.
     */
    private fun offerChoiceOnLeft() {
        try
        {
            val buttons = arrayListOf<Button>()

            val buttonProblem = createButton(requireContext(),
                requireContext().resources.getString(R.string.task_problem),
                requireContext().resources.getColor(R.color.white),
                requireContext().resources.getColor(R.color.color_broken_work))
            buttonProblem.setOnClickListener {
                currentLeftButton = 110;
                problemTask()
            }

            val buttonIrrelevant = createButton(requireContext(),
                requireContext().resources.getString(R.string.task_action_irrelevant),
                requireContext().resources.getColor(R.color.white),
                requireContext().resources.getColor(R.color.color_irrelevant_work))
            buttonIrrelevant.setOnClickListener {
                currentLeftButton = 100;
                irrelevantTask()
            }

            buttons.add(buttonProblem)
            buttons.add(buttonIrrelevant)

            SimpleDialogBuilder.ButtonProblemsDialog(
                requireContext(),
                "Problem or reject ?",
                requireContext().getString(com.renvenor.dialogs.R.string.multi_problems_dialog_message),
                buttons
            ) {
            }
        }
        catch (e: Exception){
            MLog.e("$cls.offerChoiceOnLeft()", e.message)
        }
    }

    /**
     * Converts dp to pixels with the display density (16 dp at density 2.0 gives 32 px) and also
     * replaces the view's layout params with MATCH_PARENT LinearLayout params.
     */
    private fun setPadding(view : View, padding : Int){
        val scale = requireContext().resources.displayMetrics.density
        val padding_px = (padding * scale).toInt()

        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setPadding(padding_px, padding_px, padding_px, padding_px)
    }

    /**
     * The background color is applied as a tint list, so the button keeps its default shape and
     * states.
     */
    private fun createButton(context : Context, text : String, textColor : Int, backColor : Int): Button {
        return Button(context).apply {
            this.text = text
            this.setTextColor(textColor)
            backgroundTintList = ColorStateList.valueOf(backColor)
        }
    }

    /**
     * Called with currentLeftButton 100, which maps to REJECTED, then the screen is left.
     */
    private fun irrelevantTask(){
        curTask().sendingStatus = SendingStatus.FOR_SEND
        changeTaskStatusByButtonID(currentLeftButton)
        addWorkPoint()
        returnBack()
    }

    /**
     * The previous status is restored here directly; 130 has no statusOnButton entry, so
     * changeTaskStatusByButtonID changes nothing. BROKEN with prev STARTED goes back to STARTED.
     */
    private fun returnToWorkTask() {
        curTask().sendingStatus = SendingStatus.FOR_SEND
        curTask().workStatus = curTask().workStatusPrev
        changeTaskStatusByButtonID(currentLeftButton)
        addWorkPoint()
    }

    /**
     * Stores the chosen problem, applies the left button's status, records the point and queues a
     * problem message; the context is taken before returnBack pops the fragment.
     */
    private fun problemOnRoute(problem: ProblemEntity) {
        curTask().taskProblem = problem
        curTask().sendingStatus = SendingStatus.FOR_SEND
        changeTaskStatusByButtonID(currentLeftButton)
        addWorkPoint()
        val context = requireContext()
        sendProblemMessage(problem, context)
        returnBack()
    }

    /**
     * Builds an outgoing message linked to the task with the problem's text, code, importance and
     * type; an empty or "0" code is sent as ALARM with type PROBLEM.
     */
    private fun sendProblemMessage(problem: ProblemEntity, context: Context) {
        try {
            val message = MessageEntity()
            message.id = UUID.randomUUID()
            message.direct = MessageDirect.OUT
            message.sendingStatus = SendingStatus.FOR_SEND
            message.linkObjType = TIMEnum.LinkTypes.TASK.linkType.toInt()
            message.linkObjGuid = curTask().id
            message.text = problem.task_problem
            message.problem_code = problem.task_problem_cod
            message.importanceLevel = problem.importance
            message.problem_type = problem.problem_type
            if (problem.task_problem_cod == "" || problem.task_problem_cod == "0") {
                message.importanceLevel = ImportanceLevel.ALARM
                message.problem_type = MessageProblemType.PROBLEM
            }
            message.sender = "${currentUser.firstName} ${currentUser.lastName}"
            message.fromAgent = currentUser.userId
            message.lastOperationTime = MyTimeUtils.getUTC()
            // Runs in the view model scope on IO, so the last location is added and the message
            // saved even after the fragment is popped.
            activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                val point = RepositoryDB.suspGetLastLocation(currentUser.userId)
                if (point != null) {
                    message.lonX = point.lon_x
                    message.latY = point.lat_y
                }
                RepositoryDB.syncSaveMessageToDB(message)
            }
        } catch (e: Exception) {
            MLog.e("${cls}.sendProblemMessage()", e.message)
        }
    }

    private fun declineTask() {
        curTask().sendingStatus = SendingStatus.FOR_SEND
        changeTaskStatusByButtonID(currentLeftButton)
        addWorkPoint()
        returnBack()
    }

    /**
     * Pops the activity's fragment back stack on the main thread and returns the launched Job.
     */
    private fun returnBack() = lifecycleScope.launch(Dispatchers.Main) {
        val manager: FragmentManager = requireActivity().supportFragmentManager
        manager.popBackStack()
    }

    /**
     * Builds every map that drives the panel: candidate ID paths per status, visibility flags from
     * the user and the task appendix, names, target statuses, colors, and field access per status.
     */
    private fun defineButtonSequence() {

        val statusAccepted =
            listOf(200, 220, 210, 240)
        val statusMoveTo =
            listOf(220, 210, 240)
        val statusStarted =
            listOf(210, 240)
        val statusComplete =
            listOf(240)
        // After completion the right button offers complete again only when the user has
        // taskRedoing enabled.
        val statusComplete_repair =
            if (currentUser.taskRedoing == true) listOf(240) else listOf(-1)

        statusPathOnRightButton[TaskStatus.SENT] = statusAccepted
        statusPathOnRightButton[TaskStatus.ACCEPTED] = statusMoveTo
        statusPathOnRightButton[TaskStatus.MOVETO] = statusStarted
        statusPathOnRightButton[TaskStatus.STARTED] = statusComplete
        statusPathOnRightButton[TaskStatus.COMPLETE] = statusComplete_repair
        // Candidates after a failure: return to work (130) or nothing.
        statusPathOnRightButton[TaskStatus.BROKEN] = listOf(130, -1)
        statusPathOnRightButton[TaskStatus.REJECTED] = listOf(-1)

        val rejectOrProblemStatus = listOf(110, 100)
        val compliteToRejectStatus = listOf(-1)
        val rejectStatus =
            listOf(130, -1)
        statusPathOnLeftButton[TaskStatus.SENT] = rejectOrProblemStatus
        statusPathOnLeftButton[TaskStatus.ACCEPTED] = rejectOrProblemStatus
        statusPathOnLeftButton[TaskStatus.MOVETO] = rejectOrProblemStatus
        statusPathOnLeftButton[TaskStatus.STARTED] = rejectOrProblemStatus
        statusPathOnLeftButton[TaskStatus.COMPLETE] = compliteToRejectStatus
        statusPathOnLeftButton[TaskStatus.REJECTED] = rejectStatus
        statusPathOnLeftButton[TaskStatus.BROKEN] = rejectStatus

        //Наполняем хеш таблицы данными, в том числе о видимости кнопок
        val task: TaskEntity = curTask()


        showRightButton[200] =
            !currentUser.hideAcceptedStatus
        showRightButton[220] =
            !currentUser.hideMoveToStatus && !task.timTaskAppendix.MoveTo.hide
        showRightButton[210] =
            !currentUser.hideStartedStatus && !task.timTaskAppendix.Start.hide
        // Complete is always allowed, so it is the right button whenever every earlier step is
        // hidden.
        showRightButton[240] =
            true


        // Reject follows a user permission, problem follows the Broken appendix setting, and
        // return to work follows canReturnFailureToWork.
        showLeftButton[100] = currentUser.enabReject
        showLeftButton[110] = !task.timTaskAppendix.Broken.hide
        showLeftButton[130] = currentUser.canReturnFailureToWork

        val appendix: TIMTaskAppendix = curTask().timTaskAppendix

        buttonName[200] =
            requireContext().resources.getString(R.string.task_action_accept)
        buttonName[100] = if (appendix.Reject.name != "") appendix.Reject.name else
            requireContext().resources.getString(R.string.task_action_reject)
        buttonName[220] =
            if (appendix.MoveTo.name != "") appendix.MoveTo.name else
            requireContext().resources.getString(R.string.task_action_moveto)

        buttonName[210] = if (appendix.Start.name != "") appendix.Start.name else
            requireContext().resources.getString(R.string.task_action_started)

        buttonName[240] =
            if (appendix.Complete.name != "") appendix.Complete.name else
            requireContext().resources.getString(R.string.task_action_complete)
        buttonName[110] =
            if (appendix.Broken.name != "") appendix.Broken.name else
            requireContext().resources.getString(R.string.task_action_broken)
        // The chooser button takes the Broken appendix name when one is set, else its own string.
        buttonName[10] =
            if (appendix.Broken.name != "") appendix.Broken.name else
            requireContext().resources.getString(R.string.task_action_multi_problem)
        buttonName[130] =
            requireContext().resources.getString(R.string.task_action_return_to_work)

        // 130 and 10 get no target status: return to work restores the previous status itself, and
        // the chooser defers to the option picked.
        statusOnButton[200] =
            TaskStatus.ACCEPTED
        statusOnButton[220] = TaskStatus.MOVETO

        statusOnButton[210] = TaskStatus.STARTED
        statusOnButton[240] = TaskStatus.COMPLETE
        statusOnButton[100] = TaskStatus.REJECTED
        statusOnButton[110] = TaskStatus.BROKEN
        val res = requireContext().resources
        if (res != null) {
            colorButton[200] =
                TaskStatus.color(TaskStatus.ACCEPTED)
            colorButton[220] =
                TaskStatus.color(TaskStatus.MOVETO)
            colorButton[210] =
                TaskStatus.color(TaskStatus.STARTED)
            colorButton[240] =
                TaskStatus.color(TaskStatus.COMPLETE)
            colorButton[110] =
                TaskStatus.color(TaskStatus.BROKEN)
            colorButton[100] =
                TaskStatus.color(TaskStatus.REJECTED)
            // Return to work uses the ACCEPTED status color.
            colorButton[130] =
                TaskStatus.color(TaskStatus.ACCEPTED)
            colorButton[10] =
                res.getColor(R.color.color_multi_problem_work)
        }

        //место, где определяем какие поля будут активны в зависимости от статуса
        //поскольку  кнопки "Начать" "К месту назначения" могут быть оключены нужно проверить и составить поведение полей при этом
        val moveToHidden = curTask().timTaskAppendix.MoveTo.hide
        val startedHidden = curTask().timTaskAppendix.Start.hide

        // In SENT the fields are editable only when accept, move-to and start are all hidden, so
        // complete is the first right button offered.
        var fieldToAccept = true
        if (showRightButton[200] == true || showRightButton[220] == true || showRightButton[210] == true)
            fieldToAccept = false
        accessFieldsOnStatus[TaskStatus.SENT] = AccessFields(enabled, fieldToAccept)
        // ACCEPTED allows editing only when both later steps (move-to and start) are hidden.
        if (moveToHidden && startedHidden)
            accessFieldsOnStatus[TaskStatus.ACCEPTED] = AccessFields(enabled, canEdit = true)
        else
            accessFieldsOnStatus[TaskStatus.ACCEPTED] = AccessFields(enabled, canEdit = false)
        if (startedHidden) {
            accessFieldsOnStatus[TaskStatus.MOVETO] = AccessFields(enabled, canEdit = true)
        } else {
            accessFieldsOnStatus[TaskStatus.MOVETO] = AccessFields(enabled, canEdit = false)
        }
        accessFieldsOnStatus[TaskStatus.STARTED] = AccessFields(enabled, canEdit = true)

        // A completed task can be edited only when the user may redo tasks.
        accessFieldsOnStatus[TaskStatus.COMPLETE] = AccessFields(enabled, canEdit = currentUser.taskRedoing == true)
        // canShow false for the failure statuses, so changeTextColorEnabling hides the fields
        // container.
        accessFieldsOnStatus[TaskStatus.BROKEN] = AccessFields(!enabled, false)
        accessFieldsOnStatus[TaskStatus.REJECTED] = AccessFields(!enabled, false)

    }

    /**
     * Replaces the right button's text with the given name when it is non-empty and otherwise
     * leaves it unchanged.
     */
    private fun defineRightButtonByParam(buttonParam: TButtonParams?) {
        if (buttonParam != null) {
            if (buttonParam.name.isNotEmpty()) {
                binding.rightButton.text = buttonParam.name
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the work screen through the navigation graph; work_guid is put as an Int, matching
     * what checkArgumentWork reads.
     */
    private fun navigateToWorkFragment(
        work: WorkEntity,
    ) {
        val fragmentManager = findNavController()

        val bundle = Bundle()
        bundle.putString("task_guid", curTask().id.toString())
        bundle.putInt("work_guid", work.id)
        bundle.putInt("work_idx", work.idx)
        fragmentManager.navigate(R.id.nav_work_fragment, bundle)
    }


    /**
     * The task header is always_enabled, so its map button works in every status; the header ends
     * with the appendix code when one is set.
     */
    private fun bindTaskField() {
        try {
            val root: View? = binding.order.root
            if (root != null) {
                val requiredCtl = TNotEditableText(root.context, root)
                requiredCtl.always_enabled = true
                //поле должно быть активным всегда
                var text: String = requiredCtl.resources.getString(R.string.inscription_task)
                if (curTask().timTaskAppendix.code != null) {
                    text = "${text}"+" ${curTask().timTaskAppendix.code}"
                }
                val tmc = requiredCtl.stringControl
                tmc.setHeader(text.trim())
                tmc.setLines(1)
                tmc.setMaxLines(3)
                tmc.setMultiline(true)
                tmc.setValue(curTask().text)
                tmc.setHelper(null)
                tmc.setEnable(false)
                tmc.setPrimaryButtonVisible(View.VISIBLE)
                tmc.setLeftDrawable(
                    ResourcesCompat.getDrawable(
                        requiredCtl.resources,
                        R.drawable.ic_task_24,
                        App.instance.theme
                    )?.also { drawable -> drawable.setTint(Color.GRAY) }
                )
                tmc.setPrimaryButtonDrawable(
                    ResourcesCompat.getDrawable(
                        requiredCtl.resources,
                        R.drawable.ic_map_24,
                        App.instance.theme
                    )
                )
                requiredCtl.primaryButton.visibility = View.VISIBLE
                // Stores where the map was opened from, posts the task marker and asks the
                // activity to show the map for this task id.
                requiredCtl.primaryButton.setOnClickListener {
                    activityViewModel.openedTaskData =
                        OpenedTaskData(curTask().id, From.TASK, OpenCommand.OPEN_MAP)
                    activityViewModel.postMarkerForTaskMap(curTask())
                    activityViewModel.navigateToTaskMap.postValue(curTask().id.toString())
                }
                requiredCtl.notifyDataSet()
                requiredCtl.setImageColorByCondition()
                notEdit.add(requiredCtl)
            }
        } catch (e: Exception) {
            MLog.e("${cls}.bindTaskField()", e.message)
        }
    }

    /**
     * Controls that are not always_enabled get their primary button enabled from the current
     * status's canEdit, with a missing entry meaning false; a disabled button is tinted light gray
     * with SRC_IN.
     */
    fun TNotEditableText.setImageColorByCondition() {
        try {
            if (always_enabled == false) {
                val status = TaskStatus.fromInt(curTask().workStatus)
                primaryButton.isEnabled =
                    accessFieldsOnStatus[status]?.canEdit ?: false
            }
            if (!primaryButton.isEnabled) {
                primaryButton.setColorFilter(
                    Color.LTGRAY,
                    PorterDuff.Mode.SRC_IN
                );
            } else {
                primaryButton.clearColorFilter()
            }
        } catch (e: Exception) {
            MLog.e("${cls}.setImageColorByCondition()", e.message)
        }
    }

    /**
     * The address control is always_enabled; its button starts navigation to the task coordinates.
     */
    private fun bindAddressField() {
        try {
            val root: View? = binding.address.root
            if (root != null) {
                val requiredCtl = TNotEditableText(root.context, root)
                requiredCtl.always_enabled = true
                val tmc = requiredCtl.stringControl
                tmc.setHeader(requiredCtl.resources.getString(R.string.task_location_addr))
                tmc.setLines(2)
                tmc.setMaxLines(3)
                tmc.setMultiline(true)
                tmc.setValue(curTask().address.txt)
                tmc.setEnable(false)
                tmc.setHelper(null)
                tmc.setPrimaryButtonEnable(true)
                tmc.setPrimaryButtonVisible(View.VISIBLE)
                tmc.setPrimaryButtonDrawable(
                    ResourcesCompat.getDrawable(
                        requiredCtl.resources,
                        R.drawable.ic_directions_24,
                        App.instance.theme
                    )
                )
                tmc.setLeftDrawable(
                    ResourcesCompat.getDrawable(
                        requiredCtl.resources,
                        R.drawable.ic_address_work_24,
                        App.instance.theme
                    )?.also { drawable -> drawable.setTint(Color.GRAY) }
                )
                requiredCtl.primaryButton.setOnClickListener {
                    activityViewModel.navigator(curTask().address.coord)
                }
                requiredCtl.notifyDataSet()
                requiredCtl.setImageColorByCondition()
                notEdit.add(requiredCtl)
            }
        } catch (e: Exception) {
            MLog.e("${cls}.bindAddressField()", e.message)
        }
    }

    /**
     * Shows client, contact name and phone on one value; the phone goes on its own line and trim
     * only removes leading and trailing blanks.
     */
    private fun bindContactField() {
        try {
            val root: View? = binding.contact.root
            if (root != null) {
                val task = curTask()
                val phoneText = if (task.phone == null) "" else "\n" + task.phone
                val requiredCtl = TNotEditableText(root.context, root)
                requiredCtl.always_enabled = true
                val tmc = requiredCtl.stringControl
                tmc.setHeader(requiredCtl.resources.getString(R.string.task_detail_contact_name))
                tmc.setLines(1)
                tmc.setMaxLines(3)
                tmc.setMultiline(true)
                tmc.setValue((task.client + " " + task.contactName + " " + phoneText).trim())
                tmc.setEnable(true)
                tmc.setHelper(null)
                tmc.setPrimaryButtonVisible(View.VISIBLE)
                tmc.setPrimaryButtonDrawable(
                    ResourcesCompat.getDrawable(
                        requiredCtl.resources,
                        R.drawable.ic_call_24,
                        App.instance.theme
                    )
                )
                tmc.setLeftDrawable(
                    ResourcesCompat.getDrawable(
                        requiredCtl.resources,
                        R.drawable.ic_person_24,
                        App.instance.theme
                    )?.also { drawable -> drawable.setTint(Color.GRAY) }
                )
                val phone = task.phone
                // The call button gets a listener only when the phone has non-blank text.
                if (phone != null) {
                    val number = phone.trim()
                    if (!TextUtils.isEmpty(number)) {
                        requiredCtl.primaryButton.also { imageButton ->
                            imageButton.isEnabled = true
                            imageButton.clearColorFilter()
                            imageButton.setOnClickListener {
                                // Missing call-log permissions are stored in the view model; the
                                // call starts only when every call permission is granted,
                                // otherwise they are requested.
                                activityViewModel.notGrantedPhoneLog =
                                    PermissionUtil.getNotGrantedCallPhoneLogPermissions(
                                        requireActivity()
                                    )
                                        .toMutableList()
                                val phonePerms = PermissionUtil.getNotGrantedCallPhonePermissions(
                                    requireActivity()
                                )

                                if (phonePerms.isEmpty()) {
                                    activityViewModel.startCall(
                                        requiredCtl.context,
                                        number,
                                        task.contactName.toString(),
                                        task.id,
                                    )
                                } else {
                                    requestPermissionLauncher.launch(phonePerms.toTypedArray())
                                }
                            }
                        }
                    }
                }
                requiredCtl.notifyDataSet()
                requiredCtl.setImageColorByCondition()
                notEdit.add(requiredCtl)
            }
        } catch (e: Exception) {
            MLog.e("${cls}.bindContactField()", e.message)
        }
    }

    /**
     * Registered as a property initializer, since registerForActivityResult must be called before
     * the fragment is created.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantedResult ->
            try {

                // Rebuilds the shared mandatory list from this result: every denied permission not
                // listed as optional goes into it.
                PermissionUtil.mandatoryPermissions.clear()
                grantedResult.filter {
                    !it.value
                }.forEach() {
                    Log.e("KSV", "${it.key} = ${it.value}")
                    if (!PermissionUtil.optionalPermissions.contains(it.key))
                        PermissionUtil.mandatoryPermissions.add(it.key)
                }
                // Denied mandatory permissions lead to a dialog that cannot be cancelled, listing
                // them and offering the app's system settings page.
                if (PermissionUtil.mandatoryPermissions.isNotEmpty()) {
                    AlertDialog.Builder(requireContext()).also { b ->
                        b.setTitle(resources.getString(R.string.missing_permissions_title))
                        b.setMessage(
                            "2: " + resources.getString(R.string.missing_permissions_message) + " \n\n " +
                                    grantedResult.filter {
                                        !it.value
                                    }.filter {
                                        PermissionUtil.mandatoryPermissions.contains(it.key)
                                    }.keys.joinToString("\n", transform = PermissionSimpleNameFormatter).trim() + "\n"
                        )
                        b.setCancelable(false)
                        b.setPositiveButton(R.string.dlg_button_setting) { dialog, _ ->
                            activity?.run {
                                val intent =
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        data = Uri.fromParts("package", packageName, null)
                                    }
                                this@TaskFragment.startActivity(intent)
                            }
                            dialog.dismiss()
                        }
                        b.setNegativeButton(R.string.dlg_button_close) { dialog, _ ->
                            dialog.dismiss()
                        }
                        b.create()
                        b.show()
                    }
                }
            } catch (ex: Exception) {
                MLog.e("LauncherFragment.registerForActivityResult()", ex.message.toString())
            }

        }

    /**
     * The remark control is not always_enabled, so its edit button follows the status access; a
     * confirmed edit updates the shown text, the task comment and the stored task.
     */
    private fun bindRemarkField() {
        try {
            val root: View? = binding.remark.root
            if (root != null) {
                val requiredCtl = TNotEditableText(root.context, root)
                val tmc = requiredCtl.stringControl
                tmc.setHeader(requiredCtl.resources.getString(R.string.task_comment))
                tmc.setLines(1)
                tmc.setMaxLines(3)
                tmc.setMultiline(true)
                tmc.setValue(curTask().comment)
                tmc.setEnable(false)
                tmc.setHelper(null)
                tmc.setPrimaryButtonEnable(true)
                tmc.setPrimaryButtonVisible(View.VISIBLE)
                tmc.setPrimaryButtonDrawable(
                    ResourcesCompat.getDrawable(
                        requiredCtl.resources,
                        R.drawable.ic_comment_bank_24,
                        App.instance.theme
                    )
                )
                tmc.setLeftDrawable(
                    ResourcesCompat.getDrawable(
                        requiredCtl.resources,
                        R.drawable.ic_comment_bank_24,
                        App.instance.theme
                    )?.also { drawable -> drawable.setTint(Color.GRAY) }
                )
                requiredCtl.primaryButton.setOnClickListener {
                    val title =
                        requireContext().resources.getString(R.string.remark_dialog_title)
                    val hint =
                        requireContext().resources.getString(R.string.type_your_remark)

                    // The dialog is prefilled with the remark shown on screen, not with the task
                    // field.
                    showDialog(
                        title,
                        null,
                        hint,
                        remark = binding.remark.filledText.text.toString(),
                        callback@{ result ->
                            when (result.button) {
                                DialogInterface.BUTTON_POSITIVE -> {
                                    for (view in result) {
                                        val infoText =
                                            view.findViewById<TextInputEditText>(R.id.infoText)
                                        infoText?.let {
                                            binding.remark.filledText.setText(
                                                infoText.text.toString()
                                            )
                                            val task = curTask()
                                            task.comment = infoText.text.toString()
                                            activityViewModel.updateTask(task)
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
                requiredCtl.notifyDataSet()
                requiredCtl.setImageColorByCondition()
                notEdit.add(requiredCtl)
            }
        } catch (e: Exception) {
            MLog.e("${cls}.bindRemarkField()", e.message)
        }
    }

    /**
     * Builds a text dialog from the library's multi-line layout, hides its array input, and
     * reports both buttons to the callback together with the dialog view.
     */
    private fun showDialog(
        title: String,
        message: String?,
        hint: String,
        remark: String,
        callback: IDialogResult<DialogViewResult>
    ) {
        AlertDialog.Builder(requireContext()).also { b ->
            val inflater = layoutInflater
            // многострочный слой ввода текста
            val dialogView = inflater.inflate(com.renvenor.dialogs.R.layout.string_layout_multi, null)

            b.setView(dialogView)
            b.setTitle(title)
            if (message != null)
                b.setMessage(message)

            dialogView.findViewById<TextInputEditText>(R.id.infoText).setText(remark)
            dialogView.findViewById<TextInputLayout>(R.id.filled_layout).hint = hint
            dialogView.findViewById<TextInputLayout>(R.id.infoTextArrayLayout).visibility =
                View.GONE
            b.setPositiveButton(android.R.string.ok) { dialog, which ->
                val result = DialogViewResult()
                result.button = DialogInterface.BUTTON_POSITIVE
                result.add(dialogView)
                callback.onResult(result)
                dialog.dismiss()
            }
            b.setNegativeButton(android.R.string.cancel) { dialog, which ->
                val result = DialogViewResult()
                result.button = DialogInterface.BUTTON_NEGATIVE
                result.add(dialogView)
                callback.onResult(result)
                dialog.cancel()
            }
            b.create()
            b.show()
        }
    }

    /**
     * Stores the folder id as text under the "photoFolderId" option.
     */
    private fun saveSelectedPhotoFolder(id: Int){
        OptionEntityList.saveData(
            App.instance.appDatabase,
            "",
            OptionEntity("", "photoFolderId", id.toString(), String.Companion::class.java.name)
        )
    }

    /**
     * Returns null when the option is absent; a stored value that is not an integer makes toInt
     * throw.
     */
    private fun loadSelectedPhotoFolder(): Int? {
        return OptionEntityList.getValue("", "photoFolderId")?.toInt()
    }

    /**
     * Subscribes for the task's new photo first, so each received file triggers a recount and a
     * rebind of the photo control, then asks the activity to open the camera.
     */
    private fun onPhotoClick() {
        (this.requireActivity() as MainActivity).subscribePhotoReceiver(
            curTask().id,
            null,
            null,
            null,
            { _: FileEntity ->
                lifecycleScope.launch(Dispatchers.Main) {
                    totalNumberOfPhotos = RepositoryDB.suspCountFileInTask(curTask().id).toLong()
                    bindPhotosField()
                }
            },
            { MLog.e("TaskFragment.onPhotoClick()", it.toString()) }
        )
        activityViewModel.openedTaskData =
            OpenedTaskData(this.curTask().id, From.TASK, OpenCommand.OPEN_CAMERA)
        // A new random UUID is posted each time as the camera event value.
        activityViewModel.navigateToCamera.postValue(UUID.randomUUID())
    }

    /**
     * Shows the planned start and end as a read-only period with no primary button.
     */
    private fun bindPlaningTimeField() {
        try {
            val root: View? = binding.shippingTime.root
            if (root != null) {
                val requiredCtl = TNotEditableTime(root.context, root)
                val tmc = requiredCtl.control
                tmc.setHeader(requiredCtl.resources.getString(R.string.task_detail_planing_time))
                tmc.getLeftDrawable()
                tmc.setValue(
                    Period(
                        curTask().plan.start,
                        curTask().plan.end
                    )
                )
                tmc.setEnable(false)
                tmc.setHelper(null)
                tmc.setPrimaryButtonEnable(false)
                tmc.setPrimaryButtonVisible(View.GONE)
                tmc.setLeftDrawable(
                    ResourcesCompat.getDrawable(
                        requiredCtl.resources,
                        R.drawable.ic_period_time_24,
                        App.instance.theme
                    )?.also { drawable -> drawable.setTint(Color.GRAY) }
                )
                requiredCtl.notifyDataSet()
            }
        } catch (e: Exception) {
            MLog.e("${cls}.bindWindowTimeField()", e.message)
        }
    }

    /**
     * Shows the time window as a read-only period and registers a callback whose handlers do
     * nothing.
     */
    private fun bindWindowTimeField() {
        try {
            val root: View? = binding.windowTime.root
            if (root != null) {
                val requiredCtl = TNotEditableTime(root.context, root)
                val tmc = requiredCtl.control
                tmc.setHeader(requiredCtl.resources.getString(R.string.task_detail_window_time))
                tmc.setValue(
                    Period(
                        curTask().window.start,
                        curTask().window.end
                    )
                )
                tmc.setEnable(false)
                tmc.setHelper(null)
                tmc.setPrimaryButtonEnable(false)
                tmc.setPrimaryButtonVisible(View.GONE)
                tmc.setLeftDrawable(
                    ResourcesCompat.getDrawable(
                        requiredCtl.resources,
                        R.drawable.ic_period_time_24,
                        App.instance.theme
                    )?.also { drawable -> drawable.setTint(Color.GRAY) }
                )
                requiredCtl.notifyDataSet()
                requiredCtl.callback(object : IInputControlCallback {
                    override fun onChangingText() {}
                    override fun onClickLeadingIcon() {}
                    override fun onClickTrailingIcon() {}
                })
            }
        } catch (e: Exception) {
            MLog.e("${cls}.bindWindowTimeField()", e.message)
        }
    }

    /**
     * Resets the view model field lists and the work buttons' map and removes every child fragment,
     * each in its own transaction. commit() is asynchronous, so onComplete runs before those
     * removals are applied.
     */
    private fun clearFieldFragments(onComplete: () -> Unit) {
        activityViewModel.taskFieldList.clear()
        activityViewModel.fieldFragments.clear()
        workFragments.clear()

        // Every child is removed, including the barcode scanner, which is why the
        // workButtonsNeedUpdate observer adds a new scanner afterwards.
        for (frg: Fragment in this.childFragmentManager.fragments) {
            this.childFragmentManager.beginTransaction().remove(frg).commit()
        }
        onComplete()
    }

    /**
     * Opens the task search dialog; a result whose type is not 0 loads the work count and then
     * opens the matching work.
     */
    private fun searchDialog(): Boolean {
        // Throws a NullPointerException when curDay has no value yet.
        val curDay = activityViewModel.curDay.value!!
        val nextDay = curDay.toLong()
        var task: TaskEntity
        with(activityViewModel) {
            task = curTask()
        }
        val dlg = SelectTaskFragment(task, "", false, 2)
        dlg.title = getString(R.string.search_by_tasks)
        dlg.onCallback(object : ICallbackEvent<SearchItemEntity> {
            override fun result(data: SearchItemEntity?) {
                if (data != null) {
                    var task_id: UUID = UUID.fromString(data!!.guid)
                    if (data.type != 0) {
                        activityViewModel.getWorkCount(task_id) {
                            openWorkBySearch(data)
                        }
                    }
                }
            }
        })
        dlg.show(this.requireActivity().supportFragmentManager, null)
        return true
    }

    /**
     * The search result is matched as guid-workId-workIdx against each work's identifier, ignoring
     * case; only works that have a button in workFragments are opened, and each match navigates.
     */
    internal fun openWorkBySearch( searchData: SearchItemEntity){
        val iterators: MutableIterator<WorkEntity> = curTask().workList.iterator()
        val searchId = searchData.guid + "-" + searchData.workId + "-" + searchData.workIdx
        while (iterators.hasNext()) {
            val work = iterators.next()
            val workIdentifier: String = WorkFactory.workEntityIdentifier(work)
            if (!workFragments.containsKey(workIdentifier) || !workIdentifier.equals(
                    searchId,
                    ignoreCase = true
                )
            ) continue
            navigateToWorkFragment(work)
        }
    }

    /** The badge's message count collector runs in the view model scope, so it is not tied to this view; onStop cancels it. */
    override fun onStart() {
        super.onStart()
        // The null check keeps a second collector from starting when onStart repeats without an
        // onStop in between.
        if (jobMessageCount == null) {
            jobMessageCount = activityViewModel.viewModelScope.launch(Dispatchers.Main) {
                val flow = RepositoryDB.observerMessagesCount()
                flow.cancellable().collect {
                    activityViewModel.setupBadge(it, incomeCountView)
                }
            }
        }
    }

    /**
     * Cancels the badge collector and saves the edited task before the fragment stops, so changes
     * made here are stored when the user leaves.
     */
    override fun onStop() {
        if (jobMessageCount != null) jobMessageCount!!.cancel()
        jobMessageCount = null
        activityViewModel.saveEditTask()
        super.onStop()
    }

    /**
     * Returns its argument unchanged.
     */
    private fun <T> getGenericField(fieldFragment: T): T {
        return fieldFragment
    }

    /**
     * canShow controls whether the fields container is shown; canEdit goes to the field fragments
     * and the status-dependent primary buttons.
     */
    data class AccessFields(var canShow: Boolean = true,
                            var canEdit: Boolean = true)
}
