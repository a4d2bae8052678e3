/*
 * Shows one work item of the task being edited and lets the user complete it. It reads the task
 * UUID, work id and work index from the arguments and loads the WorkEntity through the activity's
 * MainActivityViewModel. It builds one child fragment per field with WidgetUtils and, when the
 * "complete" button is pressed, checks that every required field is confirmed before leaving. It
 * also hosts a BarcodeScannerFragment: a pay field's primary button opens it, and each scanned
 * block is matched against that field's product positions. State shared with the ViewModel
 * includes mEditTask, accessFieldsOnStatus and fieldFragments. The call order matters:
 * onCreateView sets currentUser and adds the scanner, then onViewCreated runs defineButtonSequence
 * before changePanelButtonAccess reads the maps it fills.
 */
package net.peltetor.liw3.ui.fragment.work

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.mlkit.vision.barcode.common.Barcode
import com.renvenor.dialogs.SimpleDialogBuilder
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.App
import net.peltetor.liw3.FactoryBarcode
import net.peltetor.liw3.FactoryBarcode.analyseBarcodeBlock
import net.peltetor.liw3.FactoryBarcode.asPointsInDocument
import net.peltetor.liw3.FactoryBarcode.getAllowedGTINs
import net.peltetor.liw3.FactoryBarcode.getTotalCountBarcodesAdded
import net.peltetor.liw3.R
import net.peltetor.liw3.barcode.IAnalyseResult
import net.peltetor.liw3.barcode.ui.BarcodeScannerFragment
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.button.EControlButton
import net.peltetor.liw3.controls.button.IButton
import net.peltetor.liw3.controls.fragment.CustomPayTemporaryFragment
import net.peltetor.liw3.databinding.FragmentWorkBinding
import net.peltetor.liw3.entity.factory.WidgetUtils
import net.peltetor.liw3.fields.IWorkConfirmChange
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.WorkEntity
import net.peltetor.liw3.ru_pay.ProductPosition
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.ui.fragment.task.TaskFragment
import net.peltetor.liw3.utils.MobileFileWork
import net.peltetor.liw3.utils.UtilsObject

/**
 * Fragment for one work item; it answers both the bottom panel buttons and the scanner callbacks,
 * and keeps the selected pay field and its positions between a button press and the scan results.
 */
class WorkFragment : Fragment(), IButton, IWorkConfirmChange {
    internal lateinit var binding: FragmentWorkBinding
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    internal val cls = this.javaClass.simpleName
    /**
     * Read from the "work_guid" argument as an Int and passed to getWork and to
     * showTasksUiHandler.currentWork.
     */
    internal var workId = 0
    /**
     * Index into mEditTask.workList; changePanelButtonAccess reads workList[workIdx], so it must
     * be in range for the task being edited.
     */
    internal var workIdx = 0
    internal var workEntity: WorkEntity? = null
    private var attPath: String? = null
    private var workListIndex: Int = -1
    /**
     * Guards argument parsing and work loading in onViewCreated with compareAndSet, so that block
     * runs once per view creation; onCreateView resets it to false.
     */
    private val dataReceived = AtomicBoolean(false)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // defineButtonSequence reads taskRedoing, hideAcceptedStatus, enabReject and
        // canReturnFailureToWork from this user, so it must be set before onViewCreated.
        currentUser = MyGlobal.UserEntity_get()
        dataReceived.set(false)
        activityViewModel.openedTaskData = null
        // Logs each child fragment that survived from an earlier view, for debugging only.
        if (childFragmentManager.fragments.isNotEmpty()) {
            for (fragment in childFragmentManager.fragments) {
                MLog.d(this.javaClass.simpleName + ".onCreateView()", "Fragment: " + UtilsObject.toString(fragment))
            }
        }
        binding = FragmentWorkBinding.inflate(inflater, container, false)
        binding.taskScroll.visibility = View.GONE


        try {
            dataReceived.set(false)
            activityViewModel.openedTaskData = null
            // Надуваем макет
            binding = FragmentWorkBinding.inflate(inflater, container, false)
            //ВАЖНО: с сервера данные не грузим, а берем из хранилища активити (так как активити само закрываем не будет)!
            if (MyGlobal.isEmpty())
                throw Exception("MyGlobal.isEmpty()")
        } catch (e: Exception) {
            Log.e("LAA", "WorkFragment.onCreateView() " + e.message)
        }

        // Adds the scanner child fragment now, so it is in place before any pay field can call
        // openBarcodeScanner.
        initBarcodeFragment {
            barcodeScannerFragment = it
        }

        //обработчик события нажатия на кнопку "Завершить" на нижней панели фрагмента
        binding.buttonPanel.rightButton.setOnClickListener {
            //Обрабатываем нажатие
            onClickPanelButton(240)
            // Runs after the click handler so the right button reflects the new state, for example
            // hidden once workList[workIdx] reports isComplete == true.
            changePanelButtonAccess()
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Проверка на доступность данных задачи в MainActivityViewModel
        if (activityViewModel.mEditTask == null) {
            // With no task in mEditTask there is nothing to show, so the fragment logs and leaves
            // through the back dispatcher; taskGuid is still its previous value at this point.
            MLog.e("$cls.onViewCreated(OPEN_TASK)", "Не обнаружена задача с UUID: $taskGuid")
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        } else {
            // Запускаем индикатор загрузки в активити
            activityViewModel.showLoadingIndicator.postValue(true)

            // Удаляем лишнее
            clearFieldFragments()
            // -----  НекОрекционный код для отладки
            MLog.d(this.javaClass.simpleName + ".onViewCreated(this)", "PHOTO ---- : " + UtilsObject.toString(this))
            // Debug logging of the child fragments that remain after clearFieldFragments has
            // queued their removal.
            if (childFragmentManager.fragments.isNotEmpty()) {
                for (fragment in childFragmentManager.fragments) {
                    MLog.d(
                        this.javaClass.simpleName + ".onViewCreated(fragment)",
                        "PHOTO ---- : " + UtilsObject.toString(fragment)
                    )
                }
            }
            // -----  НекОрекционный код для отладки

            if (dataReceived.compareAndSet(false, true)) {
                // Directory for attachments resolved from the context.
                attPath = MobileFileWork.getDirAttach(requireContext())

                // Defaults are reset first, so any argument missing from the bundle leaves
                // EMPTY_GUID or 0 in place.
                taskGuid = Const.EMPTY_GUID
                workId = 0
                workIdx = 0
                val args: Bundle? = arguments
                if (args != null) {
                    // If the key is present it must hold a UUID string, because UUID.fromString
                    // throws on a malformed value.
                    taskGuid = if (args.containsKey("task_guid")) UUID.fromString(args.getString("task_guid")) else taskGuid
                    workId = if (args.containsKey("work_guid")) args.getInt("work_guid") else workId
                    workIdx = if (args.containsKey("work_idx")) args.getInt("work_idx") else workIdx

                    // если все в порядке то вызываем асинхронную функцию в которой происходит
                    // все остальное (скачивание данных, создание экрана, заполнение его данными и т.п.)
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Publishes the current work to the activity-level UI handler before
                        // loading, so other screens can see which work is open.
                        activityViewModel.showTasksUiHandler.currentWork = workId
                        activityViewModel.showTasksUiHandler.currentWorkIdx = workIdx
                        // Define the button sequence based on activity's mEditTask
                        defineButtonSequence(activityViewModel.mEditTask!!)
                        // Change the access of panel buttons
                        changePanelButtonAccess()
                        // The first lambda receives the loaded work and builds the fields; the
                        // trailing lambda runs when no work matches taskGuid, workId and workIdx,
                        // and it only logs.
                        activityViewModel.getWork(taskGuid, workId, workIdx, onSuccess = { work: WorkEntity ->
                            workEntity = work
                            binding.workCaption.text = work.caption
                            //заполняем список полей
                            createFieldsByWork(work)
                        }) {
                            MLog.d(
                                "${this@WorkFragment.javaClass}.onViewCreated",
                                "Не найдена работа по индексу: $taskGuid-$workId-$workIdx"
                            )
                        }
                    }
                }
            }
        }
        // Анимация
        YoYo.with(Techniques.FadeIn)
            .delay(0)
            .duration(600)
            .playOn(binding.root)
    }

    /**
     * Task UUID parsed from the "task_guid" argument; it stays EMPTY_GUID when the argument is
     * absent.
     */
    internal var taskGuid: UUID = Const.EMPTY_GUID
    private lateinit var currentUser: UserEntity
    /**
     * The pay field whose primary button last opened the scanner; scan results call updateDataList
     * on it.
     */
    internal var mCurrentFragment: CustomPayTemporaryFragment? = null
    /**
     * Product positions of that pay field; barcode analysis and the count messages both work on
     * this list.
     */
    internal var mCurrentPositionsToPay: ArrayList<ProductPosition> = arrayListOf()


    /**
     * Requires defineButtonSequence to have run, because both the button label (buttonName[240])
     * and accessFieldsOnStatus come from it.
     */
    private fun changePanelButtonAccess() {

        // Hide the left button
        binding.buttonPanel.leftButton.visibility = View.INVISIBLE

        // Show the right button
        binding.buttonPanel.rightButton.visibility = View.VISIBLE
        binding.buttonPanel.rightButton.text = buttonName[240]

        // Change the access of the right button based on the task status
        activityViewModel.mEditTask?.let { editTask ->
            val taskStatus = TaskStatus.fromInt(editTask.workStatus)
            // A status with no entry in accessFieldsOnStatus counts as no edit access; BROKEN,
            // REJECTED and BORSA are stored with false in both flags, so they also give false.
            val hasEditAccess =
                activityViewModel.accessFieldsOnStatus[taskStatus]?.canEdit ?: false

            // Проверяем статус выполнения работы
            if (editTask.workList[workIdx].isComplete == true) {
                // Setting enabled and white text below affects only the hidden button, so it looks
                // right if it is shown again later.
                binding.buttonPanel.rightButton.visibility = View.GONE
                binding.buttonPanel.rightButton.isEnabled = true
                binding.buttonPanel.rightButton.setTextColor(Color.WHITE)
            } else {
                // For a work that is not complete, the button is visible only when the current
                // status allows editing.
                if (hasEditAccess) {
                    binding.buttonPanel.rightButton.visibility = View.VISIBLE
                } else {
                    binding.buttonPanel.rightButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Saves only when a task is selected; otherwise recreating fragments would save a task as
     * loaded but not opened.
     */
    override fun onPause() {
        //сохрраняем состояние задачи на паузу только когда она точно выбрана
        //иначе передсоздание фрагментов приведет к сохранению события, что что задача
        //загружена, но неоткрыта
        if (activityViewModel.mEditTask != null) {
            // Persists the edit task, which holds the work changed here, such as isComplete set by
            // the complete button.
            activityViewModel.saveEditTask()
            // Tells observers that the work buttons in other screens must be refreshed.
            activityViewModel.workButtonsNeedUpdate.postValue(true)
        }
        super.onPause()
    }
    /**
     * Assigned inside initBarcodeFragment before its transaction commits, so it is set by the time
     * a field can open the scanner.
     */
    private lateinit var barcodeScannerFragment: BarcodeScannerFragment
    /**
     * Status to the ordered list of right-button action codes still ahead from that status; -1
     * ends the path.
     */
    private val statusPathOnRightButton: HashMap<TaskStatus, List<Int>> = HashMap()
    /**
     * Same as the right-button path, but for left-button (problem) actions.
     */
    private val statusPathOnLeftButton: HashMap<TaskStatus, List<Int>> = HashMap()
    /**
     * Action code to whether the right button for that action should be shown, from user rights
     * and task settings.
     */
    private val showRightButton: HashMap<Int, Boolean> = HashMap()
    private val showLeftButton: HashMap<Int, Boolean> = HashMap()
    /**
     * Action code to the status that action sets; codes 130 and 10 have no entry.
     */
    private val statusOnButton: HashMap<Int, TaskStatus> = HashMap()
    /**
     * Current action codes of the buttons; -1 means no action.
     */
    private var currentRightButton: Int = -1
    private var currentLeftButton: Int = -1
    private val colorButton: HashMap<Int, Int> = HashMap()
    /**
     * Action code to button caption; resource strings can be overridden by task-specific names.
     */
    private val buttonName: HashMap<Int, String> = HashMap()

    // Коды действий кнопок: 200 - принять, 220 - в пути, 210 - начать, 240 - завершить,
    // 100 - отклонить, 110 - сбой, 130 - вернуть в работу, 10 - несколько проблем, -1 - нет действия
    private fun defineButtonSequence(task : TaskEntity) {
        //создаем все возможные коды действий кнопок
        //списки по которым мы двигаемся исходя из статуса работы и завершаем возвратом в список
        statusPathOnRightButton[TaskStatus.SENT] =       arrayListOf(200, 220, 210, 240)
        // Each list is the rest of the SENT path; for example, ACCEPTED starts at 220 because
        // accept (200) is already done.
        statusPathOnRightButton[TaskStatus.ACCEPTED] =   arrayListOf(220, 210, 240)
        statusPathOnRightButton[TaskStatus.MOVETO] =     arrayListOf(210, 240)
        statusPathOnRightButton[TaskStatus.STARTED] =    arrayListOf(240)
        // A completed task can be completed again only when taskRedoing is true; a null or false
        // value leaves only -1.
        statusPathOnRightButton[TaskStatus.COMPLETE] =   if(currentUser.taskRedoing == true) arrayListOf(240) else arrayListOf(-1)
        // A broken task offers only "return to work" (130), then no action.
        statusPathOnRightButton[TaskStatus.BROKEN] =     arrayListOf(130, -1)
        statusPathOnRightButton[TaskStatus.REJECTED] =   arrayListOf(-1)

        // From SENT the left button can reject (100) or report a failure (110); later statuses
        // offer only a failure.
        statusPathOnLeftButton[TaskStatus.SENT] =        arrayListOf(100, 110)
        statusPathOnLeftButton[TaskStatus.ACCEPTED] =    arrayListOf(110)
        statusPathOnLeftButton[TaskStatus.MOVETO] =      arrayListOf(110)
        statusPathOnLeftButton[TaskStatus.STARTED] =     arrayListOf(110)
        statusPathOnLeftButton[TaskStatus.COMPLETE] =    arrayListOf(-1)
        // REJECTED and BROKEN both offer "return to work" on the left button.
        statusPathOnLeftButton[TaskStatus.REJECTED] =   arrayListOf(130, -1)
        statusPathOnLeftButton[TaskStatus.BROKEN] =     arrayListOf(130, -1)

        // на основании прав пользователя и задачи формируем словарь статуса показа кнопок
        showRightButton[200] = !currentUser.hideAcceptedStatus
        // The MoveTo and Start steps are shown unless the task appendix marks them hidden.
        showRightButton[220] = !task.timTaskAppendix.MoveTo.hide
        showRightButton[210] = !task.timTaskAppendix.Start.hide
        // The complete action is always shown.
        showRightButton[240] = true
        // Reject depends on a user right; failure depends on the task; return-to-work depends on
        // the user.
        showLeftButton[100] = currentUser.enabReject
        showLeftButton[110] = !task.timTaskAppendix.Broken.hide
        showLeftButton[130] = currentUser.canReturnFailureToWork
        //Начинаем формировать имена кнопок их статусы и цвета
        buttonName[200] = requireContext().resources.getString(R.string.task_action_accept)
        buttonName[220] = requireContext().resources.getString(R.string.task_action_moveto)
        buttonName[210] = requireContext().resources.getString(R.string.task_action_started)
        buttonName[240] = requireContext().resources.getString(R.string.task_action_complete)
        // For example, if Complete.name is empty, code 240 keeps the task_action_complete resource
        // string.
        if (task.timTaskAppendix.MoveTo.name.isNotEmpty()) buttonName[220] = task.timTaskAppendix.MoveTo.name
        if (task.timTaskAppendix.Start.name.isNotEmpty()) buttonName[210] = task.timTaskAppendix.Start.name
        if (task.timTaskAppendix.Complete.name.isNotEmpty()) buttonName[240] = task.timTaskAppendix.Complete.name
        buttonName[100] = requireContext().resources.getString(R.string.task_action_reject)
        buttonName[110] = requireContext().resources.getString(R.string.task_action_broken)
        // Caption for code 10, the several-problems action.
        buttonName[10] = requireContext().resources.getString(R.string.task_action_multi_problem)
        buttonName[130] = requireContext().resources.getString(R.string.task_action_return_to_work)
        if (task.timTaskAppendix.Reject.name.isNotEmpty()) buttonName[100] = task.timTaskAppendix.Reject.name
        if (task.timTaskAppendix.Broken.name.isNotEmpty()) buttonName[110] = task.timTaskAppendix.Broken.name

        // Maps each forward or problem action to the status it sets; for example, pressing 210
        // moves the task to STARTED.
        statusOnButton[200] = TaskStatus.ACCEPTED
        statusOnButton[220] = TaskStatus.MOVETO
        statusOnButton[210] = TaskStatus.STARTED
        statusOnButton[240] = TaskStatus.COMPLETE
        statusOnButton[100] = TaskStatus.REJECTED
        statusOnButton[110] = TaskStatus.BROKEN

        
        // Written into the activity ViewModel so other screens read the same access rules; for
        // SENT and ACCEPTED the second flag is true only when both MoveTo and Start are hidden.
        activityViewModel.accessFieldsOnStatus[TaskStatus.SENT] = TaskFragment.AccessFields(true, task.timTaskAppendix.MoveTo.hide && task.timTaskAppendix.Start.hide)
        activityViewModel.accessFieldsOnStatus[TaskStatus.ACCEPTED] = TaskFragment.AccessFields(true, task.timTaskAppendix.MoveTo.hide && task.timTaskAppendix.Start.hide)
        // MOVETO and STARTED get true for both flags.
        activityViewModel.accessFieldsOnStatus[TaskStatus.MOVETO] = TaskFragment.AccessFields(true, true)
        activityViewModel.accessFieldsOnStatus[TaskStatus.STARTED] = TaskFragment.AccessFields(true, true)
        // For COMPLETE the second flag follows taskRedoing, with null counting as false.
        activityViewModel.accessFieldsOnStatus[TaskStatus.COMPLETE] = TaskFragment.AccessFields(true, currentUser.taskRedoing == true)
        // BROKEN, REJECTED and BORSA get false for both flags, so changePanelButtonAccess and
        // changeFieldsVisibility treat them as read-only.
        activityViewModel.accessFieldsOnStatus[TaskStatus.BROKEN] = TaskFragment.AccessFields(false, false)
        activityViewModel.accessFieldsOnStatus[TaskStatus.REJECTED] = TaskFragment.AccessFields(false, false)
        activityViewModel.accessFieldsOnStatus[TaskStatus.BORSA] = TaskFragment.AccessFields(false, false)
    
    }

    /**
     * Only logs the stop event; saving happens in onPause.
     */
    override fun onStop() {
        super.onStop()
        Log.i("KSV", "super.onStop()")
    }

    /**
     * Calls commitValueChanges on each field of the given work; a null fieldList does nothing.
     */
    private fun commitFields(currentWork: WorkEntity) {
        val it = currentWork.fieldList
        if (it != null) {
            for (field in it) {
                field.commitValueChanges()
            }
        }
    }

    /**
     * Builds the field fragments on the main thread: WidgetUtils adds them to one transaction, the
     * ViewModel map is replaced, the transaction is committed, access is applied and the loading
     * indicator is stopped.
     */
    internal fun createFieldsByWork(work: WorkEntity) {
        CoroutineScope(Dispatchers.Main).launch {
            // Begin fragment transaction
            val transaction = childFragmentManager.beginTransaction()
            // Use a utility to show fields of work
            val newFieldFragments = WidgetUtils().showFieldsOfWork(
                inWork = true,
                containerId = binding.fragmentContainerFieldsView1.id,
                work = work,
                fragmentTransaction = transaction,
                onCallbackFieldButton = { frg, but ->
                    when (but) {
                        // Only a primary-button press on a CustomPayTemporaryFragment opens the
                        // scanner; the as? cast skips every other fragment type.
                        EControlButton.cbPrimary -> {
                            (frg as? CustomPayTemporaryFragment)?.apply {
                                mCurrentFragment = this
                                // Takes the positions from the pay fragment's field, so later
                                // scans are matched against this field's products.
                                mCurrentPositionsToPay = field.product_positions
                                mCurrentPositionsToPay?.let { openBarcodeScanner(it) }
                            }
                        }
                        else -> {}
                    }
                }
            )

            // Update the ViewModel with the new fragments
            activityViewModel.fieldFragments.clear()
            // The ViewModel map is cleared first, so it holds only the fragments of this work.
            activityViewModel.fieldFragments.putAll(newFieldFragments)

            // Commit the transaction to add the fragments
            transaction.commit()

            // Change visibility based on access rights
            changeFieldsVisibility()

            // Stop the loading indicator
            activityViewModel.showLoadingIndicator.postValue(false)

            // Debug count of child fragments after the fields were added.
            Log.i("KSV", "Фрагментов полей после добавления: ${childFragmentManager.fragments.size}")
        }
    }

    /**
     * Fills the scanner header with the current count and the allowed GTINs, shows it and starts
     * scanning; pauseScan(false) makes sure frames are analysed even if an earlier scan left it
     * paused.
     */
    internal fun openBarcodeScanner(positionsToPay: ArrayList<ProductPosition>) {
        barcodeScannerFragment.apply {
            // The count comes from mCurrentPositionsToPay, which callers set to the same list
            // passed as positionsToPay.
            setCountMessage(FactoryBarcode.listSequenceString(getTotalCountBarcodesAdded(this@WorkFragment.mCurrentPositionsToPay), "/"))
            setAllowedGTINsMessage(getAllowedGTINs(positionsToPay))
            showLayout()
            startScan()
            pauseScan(false)
        }

    }
    /**
     * Clears the ViewModel field lists and queues removal of every child fragment currently
     * attached, each in its own committed transaction.
     */
    private fun clearFieldFragments() {
        activityViewModel.taskFieldList.clear()

        // удаляем все фрагменты из childFragmentManager
        activityViewModel.fieldFragments.clear()
        for (fragment in childFragmentManager.fragments) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }

    }
    // Инициализация фрагмента для сканирования штрихкодов

    /**
     * Initializes the BarcodeScannerFragment for barcode scanning.
     * This function handles the instantiation, adding the fragment to a container,
     * and setting up operations after the fragment has been committed to the fragment transaction.
     * Errors during initialization are logged.
     */
    private fun initBarcodeFragment(onComplete: (BarcodeScannerFragment) -> Unit) {
        // Any exception while creating or adding the scanner is caught and logged, and onComplete
        // is then not called.
        try {
            val fragment = BarcodeScannerFragment()
            val ft = childFragmentManager.beginTransaction()
            // Assigned before commit so openBarcodeScanner can use it as soon as this method
            // returns.
            barcodeScannerFragment = fragment
            ft.add(binding.barcodeCameraFragmentContainer.id, fragment)
            ft.commit()

            // The callback is registered on the fragment object itself, so it is in place whether
            // or not the queued transaction has run yet.
            fragment.callback(object : IAnalyseResult {
                override fun onData(rawData: List<Barcode>) {
                    // Pauses analysis while this block is processed, so frames that arrive
                    // meanwhile are not counted twice; scanning resumes after the beep below.
                    fragment.pauseScan(true)
                    // The callback returns a status code, the barcode text and the matched
                    // position, which may be null.
                    analyseBarcodeBlock(mCurrentPositionsToPay, rawData as ArrayList<Barcode>) { status_, barcodeString, productItem_ ->

                        when (status_) {
                            // A newly added mark shows the success message, the new count and the
                            // product name.
                            FactoryBarcode.ADDED_SUCCESSFUL -> {
                                fragment.setResultOperationMessage(getString(R.string.barcode_added_successful))
                                showCountMessage()
                                showProductionName(barcodeString, productItem_)
                            }

                            // A deletion shows no result message, only the updated count, and it
                            // still beeps, resumes scanning and refreshes the list below.
                            FactoryBarcode.DELETED_SUCCESSFUL -> { showCountMessage() }

                            // A GTIN that matches no position still shows the barcode and, if
                            // known, the product name.
                            FactoryBarcode.NO_FOUND_POSITION_BY_GTIN -> {
                                fragment.setResultOperationMessage(getString(R.string.gtin_does_not_match_any_item))
                                showCountMessage()
                                fragment.setLastMarkAddedMessage(barcodeString)
                                showProductionName(barcodeString, productItem_)
                            }

                            // A GTIN that matches a position with no free place for another mark
                            // shows the too_many_markings message.
                            FactoryBarcode.NO_PLACE_BY_GTIN -> {
                                fragment.setResultOperationMessage(getString(R.string.too_many_markings))
                                showCountMessage()
                                showProductionName(barcodeString, productItem_)
                            }

                            // A mark already in the list shows the re-adding message.
                            FactoryBarcode.DUBLICATE_BARCODE -> {
                                fragment.setResultOperationMessage(getString(R.string.re_adding_markings_honest_sign))
                                showCountMessage()
                                showProductionName(barcodeString, productItem_)
                            }

                            // A barcode that is not a Chestny ZNAK (Honest Sign) marking shows its
                            // own message.
                            FactoryBarcode.IS_NOT_HONEST_SIGH -> {
                                fragment.setResultOperationMessage(getString(R.string.is_not_honest_sign))
                                showCountMessage()
                                showProductionName(barcodeString, productItem_)
                            }

                            else -> {}
                        }
                        Log.d("BEEP", "---> BEEP")
                        // Every status, including ones not handled above, ends with a beep for
                        // that status, resumed scanning and a refreshed list.
                        FactoryBarcode.Beep(status_)
                        fragment.pauseScan(false)

                        // Refreshes the pay fragment's list so it shows the positions changed by
                        // this scan.
                        mCurrentFragment?.updateDataList()

                    }
                }

                // Shows the scanned text and the product name, or the unknown_production string
                // when no position matched.
                fun showProductionName(barcodeString: String, productItem_: ProductPosition?) {
                    fragment.setLastMarkAddedMessage(barcodeString)
                    if (productItem_ != null) {
                        fragment.setLastProductNameMessage(productItem_._nameItem)
                    } else {
                        fragment.setLastProductNameMessage(getString(R.string.unknown_production))
                    }
                }

                // Recomputes the count from mCurrentPositionsToPay after analysis has changed it.
                fun showCountMessage() {
                    fragment.setCountMessage(FactoryBarcode.listSequenceString(getTotalCountBarcodesAdded(this@WorkFragment.mCurrentPositionsToPay), "/"))
                }

                // Errors are only logged; scanning is paused only in onData, so an error does not
                // stop the scanner.
                override fun onError(t: Throwable, image: ImageProxy) {
                    MLog.e("$cls.initBarcodeFragment().callback().onError()", t.message.toString())
                }

                // Called for each image from the camera and only logged.
                override fun onComplete(image: ImageProxy) {
                    MLog.d(cls + ".initBarcodeFragment().callback().onComplete()","Получено изображение со сканера (камеры)")
                }
            })

            // Invoke the callback with the initialized fragment.
            onComplete.invoke(fragment)

        } catch (ex: Exception) {
            // Logs the failure; barcodeScannerFragment may then stay unset.
            MLog.e("$cls.initBarcodeFragment()", ex.message)
        }
    }

    // Обработчик нажатия на кнопки нижней панели фрагмента
    private fun onClickPanelButton(btnID: Int) {
        // Only code 240 (complete) is handled; any other code does nothing.
        when (btnID) {
            240 -> {
                // Проверяем обязательные поля
                val list = verifyRequiredFields()
                // No unconfirmed required fields: the work is marked complete and required, then
                // the screen closes.
                if (list.isEmpty()) {
                    workEntity?.isComplete = true
                    workEntity?.isRequired = true
                    try {
                        // returnBack only launches a coroutine, so this catch sees only errors
                        // raised while launching it.
                        val handler = {
                            returnBack()
                        }
                        handler()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Some required fields are missing: both flags are cleared and a warning
                    // dialog lists their labels.
                    workEntity?.isRequired = false
                    workEntity?.isComplete = false
                    // Warning icon tinted with the warning color; the themed getColor is used from
                    // API 23 and ContextCompat below it.
                    val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_warning_24, App.instance.theme)
                    icon?.apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            this.setTint(resources.getColor(R.color.warning, App.instance.theme))
                        else
                            this.setTint(ContextCompat.getColor(requireContext(), R.color.warning))
                    }
                    // The dialog text is built from the labels by asPointsInDocument.
                    CoroutineScope(Dispatchers.Main).launch {
                        SimpleDialogBuilder.OkDialog(
                            requireContext(),
                            getString(R.string.required_field_didnt_fill),
                            asPointsInDocument(list),
                            icon
                        ).show()
                    }

                }
            }
            else -> {}
        }
    }

    /**
     * Closes the screen through the activity's back action on the main thread, which then runs
     * onPause and saves the task.
     */
    private fun returnBack() =
        CoroutineScope(Dispatchers.Main).launch {
            Log.d("KSV", "Выходим из WorkFragment (ON COMPLETE)")
            requireActivity().onBackPressed()
        }

    /**
     * Collects the labels of fields that are required but not confirmed; for example, three fields
     * with one required and unconfirmed give a one-item list, and a null work or field list gives
     * an empty one.
     */
    private fun verifyRequiredFields(): ArrayList<String> {
        val result = ArrayList<String>()
        workEntity?.fieldList?.forEach {
            // getGenericField returns its argument unchanged, so the flags are read from the field
            // itself.
            val iRequired = getGenericField(it)
            if (iRequired.isRequired && !iRequired.isConfirmed) {
                result.add(it.label)
            }
        }
        return result
    }
    /**
     * Applies the edit right of the current task status to every child fragment that implements
     * IFieldRequiredInfo.
     */
    private fun changeFieldsVisibility() {
        CoroutineScope(Dispatchers.Main).launch {
            val editTask = activityViewModel.mEditTask
            if (editTask != null) {
                //получаем значение доступности редактирования в зависимости от статуса работы
                val workStatus = editTask.workStatus
                // A missing status entry gives false, so the fields become read-only.
                val canEdit = activityViewModel.accessFieldsOnStatus[TaskStatus.fromInt(workStatus)]?.canEdit ?: false
                // получаем все фрагменты в контейнере childFragmentManager и изменяем их доступность до правильной
                for (frg in childFragmentManager.fragments) {
                    if (frg is IFieldRequiredInfo) {
                        frg.setAccess(canEdit)
                    }
                }
            }
        }
    }

    /**
     * Returns its argument as the same type; no conversion is done.
     */
    private fun <T> getGenericField(fieldFragment: T): T {
        return fieldFragment
    }

    override fun commitChanges() {


    }
}
