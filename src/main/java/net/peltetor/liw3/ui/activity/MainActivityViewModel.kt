/*
 * The main activity's view model exposes LiveData flags that the activity observes for navigation,
 * the loading indicator, progress text and user errors, and it drives loading of a working day.
 * starDayInfoExecute guards against repeated or concurrent loads, deletes unworked tasks and empty
 * routes from the local database on an IO coroutine, loads the day over the LIW or TIM protocol
 * chosen by App.instance.compilationProtocolFormat, refreshes routes and only then records
 * MyGlobal.dateLoaded. The class also builds the send-message dialog and queues outgoing messages,
 * places phone calls on the SIM chosen in preferences, and posts markers to an optional
 * MapViewModel. For task editing, LoadEditTask must fill mEditTask before getWork or saveEditTask
 * can use it. saveEditTask pushes the values held in fieldFragments back into each work's fields
 * before the whole task is saved.
 */
package net.peltetor.liw3.ui.activity

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connComon.enums.ImportanceLevel
import net.peltetor.liw3.connComon.enums.MapTypes
import net.peltetor.liw3.connComon.enums.MessageDirect
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.connTim.RepositoryTIM
import net.peltetor.liw3.connTim.RequestTIM
import net.peltetor.liw3.connTim.TIMEnum
import net.peltetor.liw3.connTim.entity.TEAMPack
import net.peltetor.liw3.controls.IControlButtonClick
import net.peltetor.liw3.controls.fragment.CustomPayTemporaryFragment
import net.peltetor.liw3.controls.fragment.DoubleFragment
import net.peltetor.liw3.controls.fragment.GasolineCardFragment
import net.peltetor.liw3.controls.fragment.IntegerFragment
import net.peltetor.liw3.controls.fragment.LabelFragment
import net.peltetor.liw3.controls.fragment.LinkFragment
import net.peltetor.liw3.controls.fragment.MultiCheckBoxComboFragment
import net.peltetor.liw3.controls.fragment.PasswordFragment
import net.peltetor.liw3.controls.fragment.PhotoFragment
import net.peltetor.liw3.controls.fragment.RadioGroupExtendedFragment
import net.peltetor.liw3.controls.fragment.RadioGroupFragment
import net.peltetor.liw3.controls.fragment.StringFragment
import net.peltetor.liw3.controls.fragment.StringListFragment
import net.peltetor.liw3.controls.fragment.StringListExtendedFragment
import net.peltetor.liw3.controls.fragment.SumPayFragment
import net.peltetor.liw3.controls.fragment.SwitchFragment
import net.peltetor.liw3.databinding.DlgMessageNewBinding
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.fields.FieldBase
import net.peltetor.liw3.map.MapUtil
import net.peltetor.liw3.map.MapViewModel
import net.peltetor.liw3.map.entity.MarkerData
import net.peltetor.liw3.payment.entity.PaymentIboxID
import net.peltetor.liw3.payment.rest.retrofit.entity.response.full.PaymentHistory
import net.peltetor.liw3.room.dao.FileDao
import net.peltetor.liw3.room.dao.MessageDao
import net.peltetor.liw3.room.dao.TaskDao
import net.peltetor.liw3.room.dao.WorkDao
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.WorkEntity
import net.peltetor.liw3.room.entity.emb.WorkPoint
import net.peltetor.liw3.ui.fragment.task.TaskFragment
import net.peltetor.liw3.utils.MapObjectWork
import net.peltetor.liw3.utils.MyTimeUtils
import net.peltetor.liw3.ui.activity.syncLoadDayLIW as loadDayLIW

/**
 * The class can be built in two ways. A view model created with only the Application keeps
 * mapViewModel null, so every map post becomes a no-op. ActivityViewModelFactory always uses the
 * (Application, MapViewModel) constructor.
 */
class MainActivityViewModel(application: Application) : AndroidViewModel(application) {
    private val taskDao: TaskDao = App.instance.appDatabase.taskDao()
    private val fileDao: FileDao = App.instance.appDatabase.fileDao()
    private val messageDao: MessageDao = App.instance.appDatabase.messageDao()
    internal val workDao: WorkDao = App.instance.appDatabase.workDao()
    val cls="MainActivityViewModel"
    var notGrantedPhoneLog:List<String> = ArrayList()
    /**
     * Holds the task a call was started for. startCall writes it before anything else, so it is
     * updated even when the number is blank. dispatcherCall always passes Const.EMPTY_GUID here.
     */
    internal var callTaskUUID:UUID=Const.EMPTY_GUID
    val payHistoryCash: HashMap<PaymentIboxID, PaymentHistory> = HashMap()
    var accessFieldsOnStatus = HashMap<TaskStatus, TaskFragment.AccessFields>()
    /**
     * Backing field for curDay, which returns the same object. InitCurrentDay writes the current
     * date only when the value is null or 0. exit and gotoLogin post 0 so that the next
     * InitCurrentDay sets it again.
     */
    private val mCurrentDay: MutableLiveData<Long>
    val curDay: MutableLiveData<Long>
        get() = mCurrentDay
    val navigateToLogin: MutableLiveData<Boolean>
    val navigateToRegister: MutableLiveData<Boolean>
    val navigateToFreeRegister: MutableLiveData<Boolean>
    val navigateToTaskList: MutableLiveData<Boolean>
    val navigateToAbout: MutableLiveData<Boolean>
    /**
     * Starts at Const.EMPTY_GUID rather than null, so observers always receive a UUID.
     */
    val navigateToCamera: MutableLiveData<UUID>
    val navigateToField: MutableLiveData<OpenedTaskData>
    val navigateToTask: MutableLiveData<String>
    val navigateToTaskMap: MutableLiveData<String>
    val showLoadingIndicator  = MutableLiveData<Boolean>()
    val packageSize  =MutableLiveData<Int>()
    val menuIsVisible: MutableLiveData<Boolean>
    val progressVal  =MutableLiveData<Int>()
    val progressTxt  = MutableLiveData<String>()
    val userError  =MutableLiveData<String>()
    var openedTaskData:OpenedTaskData? = null
    val workSaveNeeds: MutableLiveData<Boolean>
    val workButtonsNeedUpdate: MutableLiveData<Boolean>
    /**
     * Both handlers receive this view model. In the init block, each change of
     * showRoutesUiHandler.selectedRoute is wired to a task list reload in showTasksUiHandler.
     */
    val showTasksUiHandler = ShowTasksUiHandler(this)
    val showRoutesUiHandler = ShowRoutesUiHandler(this)
    /**
     * Set to an empty map in init, so observers never read a null map.
     */
    val workButtonFragmentCallback = MutableLiveData<HashMap<String, IControlButtonClick<WorkEntity>>>()
    /**
     * The task currently being edited. LoadEditTask sets it to null and then to the loaded task.
     * saveEditTask and getWork read it and do nothing with a null value.
     */
    var mEditTask: TaskEntity? = null
    /**
     * The `in` projection lets values be stored as FieldBase or Fragment, but reading a value
     * gives Any?. For that reason commitAndGetAllFieldFromWorkFragment type-checks every value it
     * reads from fieldFragments.
     */
    val taskFieldList: HashMap<String, in FieldBase>
    val fieldFragments: HashMap<String, in androidx.fragment.app.Fragment>
    val workButtonFragments: HashMap<String, in androidx.fragment.app.Fragment>
    internal var jobMessageCount: Job? = null
    internal var messageCount = 0

    init {
        mCurrentDay = MutableLiveData()
        navigateToLogin = MutableLiveData(false)
        navigateToRegister = MutableLiveData(false)
        navigateToFreeRegister = MutableLiveData(false)
        navigateToTaskList = MutableLiveData(false)
        navigateToAbout = MutableLiveData(false)
        navigateToCamera =MutableLiveData(Const.EMPTY_GUID)
        navigateToField  =MutableLiveData()
        navigateToTask =MutableLiveData()
        navigateToTaskMap =MutableLiveData()
        menuIsVisible = MutableLiveData(false)
        workSaveNeeds = MutableLiveData(false)
        workButtonsNeedUpdate = MutableLiveData(false)
        taskFieldList = HashMap()
        fieldFragments = HashMap()
        workButtonFragments = HashMap()
        // observeForever makes the reload fire on every selectedRoute change, whatever lifecycle
        // state the activity is in.
        showRoutesUiHandler.selectedRoute.observeForever {
            showTasksUiHandler.taskListReloadRequire()
        }
        // The initial values are set directly with value, so the view model must be created on the
        // main thread.
        showLoadingIndicator.value=false
        workButtonFragmentCallback.value= hashMapOf()
    }

    /**
     * This body runs after every property initializer, including the `= null` of mapViewModel
     * further down, so the assignment is not overwritten.
     */
    constructor(application: Application, mapViewModel: MapViewModel) : this(application) {
        this.mapViewModel = mapViewModel
    }

    //==================================== UI handler =======================================//
    //region ======UI Обработчик=======
    fun task_was_changed(task:TaskEntity){
        // Uses a fresh Main scope that is not tied to viewModelScope, so the reload and the
        // fastUpdate flag still happen after the view model is cleared. The task argument is not
        // read.
        CoroutineScope(Dispatchers.Main).launch{
            showTasksUiHandler.taskListReloadRequire()
            MyGlobal.fastUpdate.set(true)
        }
    }
    /**
     * LiveData.value may only be set on the main thread, so IO callers go through this coroutine.
     * The new values therefore take effect a little later than the call, not at once.
     */
    fun set_indicator(exchange:Boolean, indicator:Boolean){
        CoroutineScope(Dispatchers.Main).launch{
            showLoadingIndicator.value = indicator
            App.dataExchangeStarted.value = exchange
        }
    }

    /**
     * onComplete(false) is reported in three cases: MyGlobal is empty, another exchange is
     * running, or any step of the load throws. When the day equals MyGlobal.dateLoaded,
     * onComplete(true) is reported at once and routes and tasks are only refreshed in the
     * background. Otherwise the cleanup and load run on Dispatchers.IO, and onComplete is invoked
     * from that IO coroutine. The function uses Toast and sets App.dataExchangeStarted.value
     * directly, so it has to be called on the main thread.
     */
    internal fun starDayInfoExecute(local_data: Long, launcherEntity: LauncherEntity, onComplete: (Boolean) -> Unit) {
        Log.d("LAA", "starDayInfoExecute() Старт")
        try {
            // Thrown exceptions here and at the guard below go to the outer catch. That catch only
            // reports false and leaves App.dataExchangeStarted as it was.
            if (MyGlobal.isEmpty()) {
                throw Exception("MyGlobal.isEmpty()")
            }
            // A successful load sets dateLoaded, so a second request for the same day lands here
            // and is not reloaded from the server.
            if (MyGlobal.dateLoaded.get() == local_data) {
                Toast.makeText(getApplication(), "Day already loaded", Toast.LENGTH_SHORT).show()
                MLog.d("$cls.starDayInfoExecute()", "Day already loaded")
                CoroutineScope(Dispatchers.IO).launch {
                    // The route and task refresh is launched without being awaited.
                    // onComplete(true) below is therefore reported before it finishes.
                    showRoutesUiHandler.syncrequestUpdateRoutes(local_data, MyGlobal.UserEntity_get().userId)
                    showTasksUiHandler.taskListReloadRequire()
                }
                onComplete(true)
                return
            }
            // The check and the set both happen on the caller's main thread. A second call made
            // while a load's IO coroutine is still running is rejected, because the flag is
            // cleared only when that coroutine ends.
            if (App.dataExchangeStarted.value == true) {
                throw Exception("App.dataExchangeStarted==true")
            }
            App.dataExchangeStarted.value = true
            val funct = "starDayInfoExecute()"
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    Log.d("LAA", "1")
                    set_indicator(true, true)
                    Log.d("LAA", "3")
                    val user = MyGlobal.UserEntity_get()
                    Log.d("LAA", "4")
                    var routesDeleted = 0
                    var tasksDeleted = 0
                    // The counts returned by these cleanup calls start the totals that are logged
                    // after the loop. fieldDao's count is not kept.
                    routesDeleted += App.instance.appDatabase.routeDao().syncDeleteLostRoutes(user.userId)
                    tasksDeleted += App.instance.appDatabase.taskDao().syncDeleteLostTask()
                    App.instance.appDatabase.fieldDao().syncDeleteLostField()
                    // Each stored route of the day is examined together with all the task versions
                    // stored for it.
                    val routes = RepositoryDB.syncgetRouteListByDay(local_data, user.userId)
                    for (route in routes) {
                        var keptTasks = 0
                        val taskVersions = App.instance.appDatabase.taskDao().syncselectTaskVersionByRoute(route.id)
                        // All versions are first counted as deleted, and the kept ones are
                        // subtracted after the loop. For example, a route with 5 versions of which
                        // 2 are STARTED adds 5 − 2 = 3 to tasksDeleted and is kept. With no kept
                        // task the route is deleted as well and routesDeleted grows by 1.
                        tasksDeleted += taskVersions.size
                        for (task in taskVersions) {
                            // Only BROKEN, STARTED and COMPLETE survive the cleanup. If any other
                            // task fails to delete, the exception aborts the whole load and
                            // onComplete(false) is reported.
                            when (task.taskStatus) {
                                TaskStatus.BROKEN, TaskStatus.STARTED, TaskStatus.COMPLETE -> keptTasks++
                                else -> {
                                    // tasks that were not worked on are removed when the day is cleaned
                                    if (!RepositoryDB.syncdeleteTaskFromDB(task.id)) {
                                        throw Exception("Ошибка удаления задачи при чистке дня: " + task.id)
                                    }
                                    Log.d("LAA", funct + " Удалена задача при чистке дня: " + task.id)
                                }
                            }
                        }
                        tasksDeleted -= keptTasks
                        if (keptTasks == 0) {
                            routesDeleted++
                            App.instance.appDatabase.routeDao().syncdeleteById(route.id)
                        }
                    }
                    // Stored files, exchange tasks, this user's messages and search entries are
                    // cleaned only after every route has been processed, and before the server
                    // load below.
                    val filesDeleted = RepositoryDB.syncDeleteLostFiles()
                    MLog.d("$cls.$funct", "Удалили рейсов=$routesDeleted  задач=$tasksDeleted файлов $filesDeleted")
                    App.instance.appDatabase.taskDao().syncDeleteBorseTask()
                    App.instance.appDatabase.messageDao().syncClear(user.userId)
                    App.instance.appDatabase.searchDao().syncClearLost()
                    RepositoryDB.print_Search()
                    // LIW3_0 selects the LIW loader and every other DataSource selects TIM. Each
                    // loader reports failure as false, which is turned into an exception so that
                    // both failures share the catch below.
                    if (App.instance.compilationProtocolFormat == DataSource.LIW3_0) {
                        if (!syncLoadDayLIW(local_data, launcherEntity)) {
                            throw Exception("Error in syncLoadDayLIW()")
                        }
                    } else {
                        if (!syncLoadDayTIM(local_data, launcherEntity)) {
                            throw Exception("Error in syncLoadDayTIM()")
                        }
                    }
                    Log.d("LAA", "syncLoadDayLIW ")
                    showRoutesUiHandler.syncrequestUpdateRoutes(local_data, user.userId)
                    set_indicator(false, false)
                    // dateLoaded is set only after the load and the route refresh succeed. A
                    // failed day is therefore never marked as loaded and can be requested again.
                    MyGlobal.dateLoaded.set(local_data)
                    onComplete(true)
                    Log.d("LAA", "syncLoadDayLIW: done ")
                } catch (e: Exception) {
                    MLog.e("$cls.starDayInfoExecute() 1", e.message)
                    set_indicator(false, false)
                    // set_indicator above already posts false for the exchange flag. This explicit
                    // reset keeps the flag cleared in the failure path as well.
                    CoroutineScope(Dispatchers.Main).launch {
                        App.dataExchangeStarted.value = false
                    }
                    onComplete(false)
                }
            }
        } catch (e: Exception) {
            // This reaches only failures thrown before the IO coroutine starts. The exchange flag
            // is not touched here.
            MLog.e("$cls.starDayInfoExecute() 2", e.message)
            onComplete(false)
        }
    }

    /**
     * The import alias loadDayLIW points to the top-level syncLoadDayLIW. Without it, this member
     * of the same name would call itself. Every exception is logged and returned as false.
     */
    suspend fun syncLoadDayLIW(local_data: Long, launcherEntity: LauncherEntity): Boolean =
        withContext(Dispatchers.IO) {
            try {
                loadDayLIW(local_data, launcherEntity)
            } catch (e: Exception) {
                MLog.e("$cls.syncLoadDayLIW()", e.message)
                false
            }
        }

    /**
     * Runs on the caller's thread, which in this class is the IO coroutine of starDayInfoExecute.
     * Tasks, messages, attachments and exchange data are requested in that order, and any
     * exception becomes false. Because tasks are saved in unawaited coroutines, true can be
     * returned before every task is in the database.
     */
    fun syncLoadDayTIM(time: Long, launcherEntity: LauncherEntity): Boolean {
        try {
            val sessId = launcherEntity.sessionId
            val dayInfo = RequestTIM.instance.syncrequestStartDayTIM(time, launcherEntity.sessionId)
            if (dayInfo == null || dayInfo.counts == null) {
                throw Exception("dayInfo==null || dayInfo.counts==null")
            }
            // commandId is taken from counts.changes only while no day is recorded as loaded.
            // Later day loads keep the command id that is already in launcherEntity.
            if (MyGlobal.dateLoaded.get() == 0L) {
                launcherEntity.commandId = dayInfo.counts!!.changes
                Log.d("LAA", "syncLoadDayTIM() Считан id последней команды " + launcherEntity.commandId)
            }
            // DayInfo.instance is a single shared object. The same instance requests tasks,
            // messages and attachments, and also saves the routes.
            val dayInfoClass = DayInfo.instance
            syncgetTaskListByRouteXML(dayInfoClass, dayInfo) {
                onTaskProgress(0, "Загружены полные данные за день")
            }
            // Message and attachment loading receive the counts reported by the server for this
            // day, together with the requested time.
            dayInfoClass.syncrequestStartMessagesTIM(dayInfo.counts!!.message, time) { }
            dayInfoClass.syncrequestStartAttachmentsTIM(dayInfo.counts!!.attachment, time) { }
            RepositoryTIM.syncLoadBorseAndSave(sessId)
            return true
        } catch (e: Exception) {
            Log.e("LAA", "syncLoadDayTIM() " + e.message)
            return false
        }
    }

    /**
     * dayInfoRespond is dereferenced with `!!`, so a null argument throws before any request.
     * syncLoadDayTIM checks for null before calling. An exception in the task request reaches the
     * caller, while a failure while saving routes is only logged.
     */
    private fun syncgetTaskListByRouteXML(dayInfoClass: DayInfo, dayInfoRespond: TEAMPack?, onComplete: () -> Unit) {
        val context = getApplication<Application>().applicationContext
        val user = MyGlobal.UserEntity_get()
        // This callback can run once per received chunk of tasks. onTaskProgress is then reported
        // once for each chunk, after that chunk is saved.
        dayInfoClass.syncrequestStartDayTaskByRoute(context, user, dayInfoRespond!!) { taskList: List<TaskEntity> ->
            Log.d("LAA", "Получили часть задач size :" + taskList.size)
            // Each chunk is saved in its own coroutine that is not awaited, so this function can
            // return before all tasks are in the database; within the chunk the reload and
            // onComplete come after its tasks are saved.
            CoroutineScope(Dispatchers.IO).launch {
                for (task in taskList) {
                    RepositoryDB.syncsaveFullTaskDataToDB(task)
                }
                showTasksUiHandler.taskListReloadRequire()
                onComplete()
            }
        }
        // Routes are saved and refreshed right after the task request returns, while the
        // task-saving coroutines may still be running.
        try {
            DayInfo.instance.syncsaveRoutesDayInfoTIM(dayInfoRespond)
            showRoutesUiHandler.requestUpdateRoutes(MyGlobal.UserEntity_get().userId) { }
        } catch (e: Exception) {
            Log.e("LAA", "syncgetTaskListByRouteXML() " + e.message)
        }
    }

    /**
     * Sets LiveData values directly, so it must be called on the main thread.
     */
    fun onError(message: String) {
        userError.value = message
        showLoadingIndicator.value = false
    }

    /**
     * Blocks the calling thread for about five seconds. It logs the counter 1 to 5 after each
     * one-second sleep and can throw InterruptedException if the thread is interrupted.
     */
    @Throws(InterruptedException::class)
    fun test1() {
        var i = 0
        do {
            Thread.sleep(1000L)
            i++
            Log.d("LAA", "test().onComplete = $i")
        } while (i < 5)
    }

    internal fun saveLogToFile() {
        try {
            val fileName = "/somefile.txt"
            CoroutineScope(Dispatchers.IO).launch {
                Log.d("LAA", "saveLogToFile() $fileName")
            }
        } catch (e: Exception) {
            Log.e("LAA", "DataServiceLIW.sendlog() " + e.message)
        }
    }

    /**
     * postValue lets this be called from any thread. The check reads the value already published,
     * not one still waiting to be posted.
     */
    fun InitCurrentDay() {
        if (curDay.value == null || curDay.value == 0L) {
            mCurrentDay.postValue(MyTimeUtils.nowDateUtc().timeInMillis)
        }
    }

    /**
     * Switching to Main is not needed for postValue itself. It does mean the call suspends until
     * the main dispatcher has run the post.
     */
    suspend fun setCurrentDay(timeInMillis: Long) {
        withContext(Dispatchers.Main) {
            mCurrentDay.postValue(timeInMillis)
        }
    }

    /**
     * Both values are set in one main-thread coroutine, so observers see the number and the text
     * change together.
     */
    fun onTaskProgress(value:Int,msg:String){
        CoroutineScope(Dispatchers.Main).launch {
            progressVal.value = value
            progressTxt.value = msg
        }
    }


    fun uiRequestSelectRoute(route: RouteEntity) {
        showRoutesUiHandler.selectRoute(route)
    }


    /**
     * Sets userError directly, so it runs on the main thread. The message then stays in userError
     * while gotoLogin resets the session.
     */
    fun onSessionClosed(){
        userError.value = getApplication<Application>().resources.getString(R.string.user_message_session_closed)
        gotoLogin()
    }
    /**
     * MyGlobal.clear and the curDay post run immediately on the calling thread. Hiding the menu
     * and the indicator waits for the main-thread coroutine, so the session is cleared first.
     */
    fun exit(){
        viewModelScope.launch(Dispatchers.Main) {
            menuIsVisible.value=false
            showLoadingIndicator.value=false
        }
        MyGlobal.clear()
        curDay.postValue(0)
        showTasksUiHandler.clear()
    }

    /**
     * Performs the same reset as exit and also posts navigateToLogin, which the activity observes
     * to open the login screen.
     */
    fun gotoLogin(){
        viewModelScope.launch(Dispatchers.Main) {
            menuIsVisible.value=false
            showLoadingIndicator.value=false
        }
        MyGlobal.clear()
        curDay.postValue(0)
        showTasksUiHandler.clear()
        navigateToLogin.postValue(true)
    }
    //endregion


    fun showSendMessageDialog(context: Context, sendYes: (String, ImportanceLevel) -> Unit) {
        // Any Throwable raised while building or showing the dialog is logged, and no dialog
        // appears.
        try {
            val dialogView = DlgMessageNewBinding.inflate(LayoutInflater.from(context))

            // Holds the selected importance as an index from 0 to 2. It starts at 0, which matches
            // the button highlighted by setActiveButton(…, 0) below.
            var priority = 0

            val priorityDim = arrayListOf(
                dialogView.ivLowPriority,
                dialogView.ivMediumPriority,
                dialogView.ivHighPriority
            )
            // Maps the button index to an ImportanceLevel. For example, tapping the third button
            // sets priority to 2, and sending then passes ImportanceLevel.ALARM.
            val conv = mapOf(
                0 to ImportanceLevel.NORMAL,
                1 to ImportanceLevel.WARNING,
                2 to ImportanceLevel.ALARM,
            )

            val priorityColor = arrayListOf(
                com.renvenor.dialogs.R.color.green_300,
                com.renvenor.dialogs.R.color.yellow_300,
                com.renvenor.dialogs.R.color.red_300,
                com.renvenor.dialogs.R.color.gray_200
            )

            // Each listener captures its own index i, so tapping a button stores that index and
            // moves the highlight to it.
            for (i in priorityDim.indices) {
                priorityDim[i].setOnClickListener {
                    priority = i
                    setActiveButton(context, priorityDim, priorityColor, i)
                }
            }
            setActiveButton(context, priorityDim, priorityColor, 0)

            val builder = AlertDialog.Builder(context)
                .setView(dialogView.root)
                .setTitle(context.getString(R.string.dlg_new_message_title))
                .setView(dialogView.root)
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    val txt = dialogView.sendMessageText.text.toString()
                    // priority is only ever set from priorityDim.indices (0 to 2), so this lookup
                    // always finds a key.
                    val imp = conv[priority]!!
                    sendYes(txt, imp)
                }
            val dialog = builder.create()

            // the dialog buttons exist only once the dialog is shown
            dialog.show()

            // the send button stays disabled until some text is entered
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.let { saveBtn ->
                dialogView.sendMessageText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        saveBtn.isEnabled = !s.isNullOrBlank()
                    }
                })
                // Send starts disabled. The watcher enables it only for non-blank text, so text
                // made only of spaces keeps it disabled.
                saveBtn.isEnabled = false
            }
        } catch (e: Throwable) {
            MLog.e(cls+".showSendMessageDialog()", e.message)
        }
    }

    /**
     * Only the button at idx gets the edit_text_border_on background, and every other button has
     * its background cleared. For example, idx 1 highlights the middle button and clears buttons 0
     * and 2. The colour list is passed in but not read.
     */
    private fun setActiveButton(
        context: Context,
        priorityDim: ArrayList<ImageView>,
        priorityColor: ArrayList<Int>,
        idx: Int
    ) {
        for (i in priorityDim.indices) {
            if (idx == i) {
                priorityDim[i].background = context.getDrawable(R.drawable.edit_text_border_on)
            } else {
                priorityDim[i].background = null
            }
        }
    }


    /**
     * Builds an outgoing message with a new random id, status FOR_SEND, the current UTC time and
     * the user's first and last name as sender. The message is inserted on Dispatchers.IO inside
     * viewModelScope. onSaved then runs on that IO thread, and only after the insert returns.
     */
    internal fun sendMessage(
        msg: String,
        impoLevel: ImportanceLevel,
        curLinkType:Int=0,
        curLinkObj: UUID = UUID(0,0),
        message_type:TIMEnum.MessageType = TIMEnum.MessageType.DEV,
        onSaved: () -> Unit) {
        try {
            val user = MyGlobal.UserEntity_get()
            // Taken with MyGlobal.UserEntity_get() before any coroutine starts, so a failure to
            // read the user is caught and logged here, and nothing is inserted.
            val messageEntity = MessageEntity().apply {
                val guid = UUID.randomUUID()
                id = guid
                direct = MessageDirect.OUT
                messageType = message_type.messageType
                sendingStatus = SendingStatus.FOR_SEND
                text = msg
                importanceLevel = impoLevel
                sender = user.firstName + " " + user.lastName
                fromAgent = user.userId
                lastOperationTime = MyTimeUtils.getUTC()
                this.linkObjType = curLinkType
                this.linkObjGuid = curLinkObj
            }

            // The try around this launch catches only errors from building the entity. An
            // exception from the insert is raised inside the coroutine, and onSaved is then
            // skipped.
            viewModelScope.launch(Dispatchers.IO) {
                App.instance.appDatabase.messageDao().syncinsert(messageEntity)
                onSaved()
            }
        } catch (e: Exception) {
            MLog.e(cls+".sendMessage()", e.message)
        }
    }


    /**
     * A fire-and-forget update in viewModelScope. No result is reported back to the caller.
     */
    fun updateTask(taskEntity: TaskEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            taskDao.update(taskEntity)
        }
    }

    fun navigator(point: LatLng) {
        try {
            // (0, 0) and (−1, −1) mean that no coordinates are set. Both components must match, so
            // (0.0, 5.0) still opens navigation.
            if (point.latitude == 0.0 && point.longitude == 0.0 || point.latitude == -1.0 && point.longitude == -1.0) {
                Toast.makeText(getApplication(), "Координаты не заданы", Toast.LENGTH_LONG).show()
            } else {
                MapObjectWork.showMapNav(
                    getApplication<Application>().applicationContext,
                    MyGlobal.UserEntity_get().navType, 0.0, 0.0, point.latitude, point.longitude, true)
            }
        } catch (e: Exception) {
            MLog.e(cls+".navigator()", e.message)
        }
    }

    /**
     * Opens navigation with the user's navType. The destination is taken from the work point's
     * lat_y and lon_x, each converted with MapUtil.degreeFromRadian. The fixed 0.0, 0.0 pair is
     * passed exactly as in the LatLng overload.
     */
    fun navigator(point: WorkPoint) {
        try {
            if (point.isEmpty()) {
                Toast.makeText(getApplication(), "Координаты не заданы", Toast.LENGTH_LONG).show()
            } else {
                MapObjectWork.showMapNav(
                    getApplication<Application>().applicationContext,
                    MyGlobal.UserEntity_get().navType, 0.0, 0.0,
                    MapUtil.degreeFromRadian(point.location.lat_y),
                    MapUtil.degreeFromRadian(point.location.lon_x), true)
            }
        } catch (e: Exception) {
            MLog.e(cls+".navigator()", e.message)
        }
    }


    @SuppressLint("QueryPermissionsNeeded")
    fun dispatcherCall(context: Context, ) {
        try {
            val config = MyGlobal.UserEntity_get()
            // Three cases by the number of dispatcher phones. With none, an info dialog is shown.
            // With one, it is dialled directly. With more than one, a list dialog lets the user
            // pick which number to call.
            when (config.phoneDispatcher.size) {
                0 -> {
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle(context.getString(R.string.menu_call_dispatcher))
                    builder.setMessage(R.string.missing_dispatcher_phone)
                    builder.create()
                    builder.show()
                }
                1 -> {
                    // Calls with Const.EMPTY_GUID, so callTaskUUID records that the call is not
                    // linked to any task.
                    val firstOrNull=config.phoneDispatcher.first()
                    startCall(context,firstOrNull,context.getString(R.string.menu_call_dispatcher),Const.EMPTY_GUID)
                }
                else -> {
                    val builder = AlertDialog.Builder(context)
                    builder.setItems(config.phoneDispatcher.toTypedArray()) { _, which ->
                        val phone=config.phoneDispatcher[which]
                        startCall(context,phone,context.getString(R.string.menu_call_dispatcher),Const.EMPTY_GUID)
                    }
                    builder.setTitle(R.string.dlg_phone_title)
                    builder.setNegativeButton(android.R.string.cancel) {dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.create()
                    builder.show()
                }
            }
        } catch (e: Exception) {
            MLog.e(cls+".dispatcherCall()", e.message)
        }
    }

    /**
     * A blank number shows a dialog using the given title instead of dialling. A SecurityException
     * from missing phone permissions is an Exception, so it is logged rather than passed to the
     * caller.
     */
    fun startCall(context: Context, number:String,title:String, taskGuid: UUID){
        callTaskUUID=taskGuid
        try {
            if (number.isNotBlank()) {
                val preference = PreferenceManager.getDefaultSharedPreferences(App.instance)
                val currentSim = preference.getString("us_sim", "0")
                // Only the preference value "1" selects the second SIM. Any other value, and the
                // default "0" used when the key is missing, selects the first.
                val selectedSim = when (currentSim) {
                    "1" -> {
                        SimSlot.Secondary
                    }else -> {
                        SimSlot.Primary
                    }
                }

                // TelecomManager.placeCall and callCapablePhoneAccounts exist only from API 23
                // (M). Older devices always fall back to the ACTION_CALL intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager? ?: throw Exception("context.getSystemService(Context.TELECOM_SERVICE)==null")
                    var accountHandle:PhoneAccountHandle? = null

                    // The first call-capable account is used for the Primary slot.
                    if (selectedSim == SimSlot.Primary && telecomManager.callCapablePhoneAccounts.size>=1) {
                        accountHandle = telecomManager.callCapablePhoneAccounts[0]
                    }
                    // For Secondary, the second account is used if there is one. With exactly one
                    // account it falls back to that account, and with none accountHandle stays
                    // null.
                    if (selectedSim == SimSlot.Secondary) {
                        if (telecomManager.callCapablePhoneAccounts.size>=2) {
                            accountHandle = telecomManager.callCapablePhoneAccounts[1]
                        }else{
                            if (telecomManager.callCapablePhoneAccounts.size==1) {
                                accountHandle = telecomManager.callCapablePhoneAccounts[0]
                            }
                        }
                    }

                    // Passing the handle under EXTRA_PHONE_ACCOUNT_HANDLE asks telecom to dial
                    // through that account. With no usable account, the intent path below carries
                    // the slot in its extras instead.
                    if (accountHandle != null) {
                        val uri = "tel:${Uri.encode(number)}".toUri()
                        val bund = Bundle()
                        bund.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accountHandle)
                        telecomManager.placeCall(uri, bund)
                    }
                    else {
                        context.startActivity(getCallIntent(number, selectedSim))
                    }
                }
                else {
                    context.startActivity(getCallIntent(number, selectedSim))
                }
            }else{
                val builder = AlertDialog.Builder(context)
                builder.setTitle(title)
                builder.setMessage(R.string.missing_customer_phone)
                builder.create()
                builder.show()
            }
        } catch (e: Exception) {
            MLog.e(cls+".startCall()", e.message)
        }

    }

    /**
     * The number is passed through Uri.encode, so characters such as '#' or spaces survive inside
     * the tel: URI. With a null slot, no slot extras are added, but this class always passes a
     * slot.
     */
    private fun getCallIntent(number: String,  slot: SimSlot? = null): Intent {
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = "tel:${Uri.encode(number)}".toUri()

        // These two extras are added whatever the slot.
        intent.putExtra("com.android.phone.force.slot", true)
        intent.putExtra("Cdma_Supp", true)

        // Put the slot index under every known dual-SIM extra key.
        if (slot != null) {
            var intValue :Int
            when(slot) {
                SimSlot.Primary -> intValue = 0
                SimSlot.Secondary -> intValue = 1
            }
            val values = arrayOf(
                "extra_asus_dial_use_dualsim", "com.android.phone.extra.slot",
                "slot", "simslot", "sim_slot", "subscription", "Subscription", "phone",
                "com.android.phone.DialingMode", "simSlot", "slot_id", "simId", "simnum",
                "phone_type", "slotId", "slotIdx"
            )

            for (it in values) {
                intent.putExtra(it, intValue)
            }
        }
        // NEW_TASK lets startCall start the intent from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

     /**
      * The count is read on an IO thread; the callback is invoked on the main thread.
      */
     fun getWorkCount(guid:UUID, callback:((Long)->Unit)){
         // viewModelScope uses the main dispatcher, so the callback runs on the main thread and is
         // cancelled together with the view model.
         viewModelScope.launch {
             callback(withContext(Dispatchers.IO) { workDao.getWorkCount(guid) })
         }
    }

    /**
     * Creates MainActivityViewModel through reflection with its (Application, MapViewModel)
     * constructor, so the map view model is always attached. It throws IllegalStateException for
     * any class that is not assignable from the enclosing class.
     */
    @Suppress("UNCHECKED_CAST")
    class ActivityViewModelFactory(private val application: Application,private val mapViewModel:MapViewModel) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory is nested inside MainActivityViewModel, so its enclosingClass is
            // MainActivityViewModel.
            val enclosingClass = javaClass.enclosingClass
            if (enclosingClass != null && modelClass.isAssignableFrom(enclosingClass)) {
                return modelClass.getConstructor(
                    Application::class.java,
                    MapViewModel::class.java
                )
                    .newInstance(application,
                        mapViewModel) as T
            }
            throw IllegalStateException("Unable to construct ViewModel: ${enclosingClass?.simpleName}")
        }
    }

    /**
     * Primary maps to index 0 and Secondary to index 1. The same index is used to pick from
     * callCapablePhoneAccounts and is stored in the dual-SIM intent extras.
     */
    enum class SimSlot {
        Primary,
        Secondary
    }

    companion object {
        /**
         * A click on importance button index of the send-message dialog: the index becomes the
         * priority in counter and the clicked button the only highlighted one.
         */
        @Suppress("UNCHECKED_CAST")
        internal fun onDialogItemClick(counter: Ref.IntRef, index: Int, model: MainActivityViewModel, context: Context,
                                       firstList: ArrayList<*>, secondList: ArrayList<*>, view: View) {
            // The casts are unchecked. A list holding other element types passes here and fails
            // only when setActiveButton uses an element.
            counter.element = index
            model.setActiveButton(context, firstList as ArrayList<ImageView>, secondList as ArrayList<Int>, index)
        }
    }



    //region ========Map==========
    private var mapViewModel: MapViewModel? = null

     /**
      * A user whose mapType is null gets GOOGLE.
      */
     fun getMapType(): MapTypes {
         return MyGlobal.UserEntity_get().mapType ?: MapTypes.GOOGLE
     }

    /**
     * Used as an expression, this when must cover every MapTypes value. Adding a map type
     * therefore needs a fragment id here before the code compiles.
     */
    fun getMapFragmentId():Int{
       return when (getMapType()){
            MapTypes.OSM -> R.id.osMapFragment
            MapTypes.GOOGLE -> R.id.googleMapFragment
            MapTypes.YANDEX -> R.id.yandexMapFragment
        }
    }
     /**
      * postValue allows calls from any thread. When the view model was built without a
      * MapViewModel, nothing is posted.
      */
     fun postMarkersForAllTasksMap(markerData: List<MarkerData>) {
         mapViewModel?.markers?.postValue(markerData)
     }

    fun postMarkerForTaskMap(task: TaskEntity) {
        // The window is formatted as "start - end" in local time. If formatting either end throws,
        // the fallback "--:--" is shown instead.
        val windowBottom: String = try {
            MyTimeUtils.getLocalTimeString(task.plan.start)+ " - " + MyTimeUtils.getLocalTimeString(task.plan.end)
        } catch (e: Exception) {
            MLog.e(cls + ".postMarkerForTaskMap()", e.message)
            "--:--"
        }
        // A pos of 0 is shown as "-", and any other value as its number, for example 3 becomes
        // "3". The colour comes from workStatus, and the marker is never posted as selected.
        mapViewModel?.taskMarker?.postValue(
            MarkerData(
                    taskGuid = task.id.toString(),
                    coord = task.address.coord,
                    num = if (task.pos==0) "-" else task.pos.toString(),
                    caption = task.text.toString(),
                    timeWindow = windowBottom,
                    color = TaskStatus.color(task.workStatus),
                    isSelected = false,
                )
        )
    }
    //endregion



    // region Budge ============================================
    internal fun setupBadge(mCartItemCount:Int, textCartItemCount: TextView?) {
        // A null view is ignored and a count of 0 hides the badge. Other counts are capped at 99,
        // so 150 is shown as "99" and −3 as "-3".
        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                textCartItemCount.visibility =
                    View.GONE
            } else {
                textCartItemCount.visibility =
                    View.VISIBLE
                textCartItemCount.text = min(mCartItemCount, 99).toString()
                textCartItemCount.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only an empty string hides the badge. Any other text, including spaces, is shown exactly as
     * given.
     */
    internal fun setupBadgeString(value:String, textCartItemCount: TextView?) {
        if (textCartItemCount != null) {
            if (value.isEmpty()) {
                textCartItemCount.visibility =
                    View.GONE
            } else {
                textCartItemCount.visibility =
                    View.VISIBLE
                textCartItemCount.text = value
            }
        }
    }
///endregion

     fun commitAndGetAllFieldFromWorkFragment(work: WorkEntity): List<FieldBase> {
        // For every field fragment whose key starts with the work's task guid (case-insensitive),
        // this writes the fragment's pending value into its field and collects the field. The
        // match uses the task guid only, so each call covers the fields of every work of that
        // task.
        val fields= mutableListOf<FieldBase>()
         try {
             for (fragment in fieldFragments.keys) {
                 if (fragment.startsWith(work.task_guid.toString(), true)) {
                     // Each branch does the same work, but tmp is smart-cast to a different
                     // fragment class with its own field type. That is why the branches cannot be
                     // merged while values are read as Any?.
                     when (val tmp=fieldFragments[fragment]) {
                         is StringFragment ->
                         {
                             tmp.field.commitValueChanges()
                             fields.add(tmp.field)
                         }
                         is StringListFragment ->
                         {
                             tmp.field.commitValueChanges()
                             fields.add(tmp.field)
                         }
                         is SwitchFragment ->
                         {
                             tmp.field.commitValueChanges()
                             fields.add(tmp.field)
                         }
                       is RadioGroupFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                       is PasswordFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                       is LinkFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                       is LabelFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }

                       is IntegerFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                       is DoubleFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                       is net.peltetor.liw3.controls.fragment.DateTimeFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                       is GasolineCardFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                         is PhotoFragment ->
                         {
                             tmp.field.commitValueChanges()
                             fields.add(tmp.field)
                         }
                       is CustomPayTemporaryFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                       is SumPayFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                       is StringListExtendedFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                       is RadioGroupExtendedFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                       is MultiCheckBoxComboFragment ->
                       {
                           tmp.field.commitValueChanges()
                           fields.add(tmp.field)
                       }
                       else -> {
                             // An unlisted fragment type stops the loop. The catch below then
                             // returns only the fields gathered so far, and which ones those are
                             // depends on HashMap iteration order.
                             throw Exception ("Unknown type "+ tmp )
                         }
                     }
                 }
             }
          }catch (e:Exception){
              MLog.e(cls+".commitAndGetAllFieldFromWorkFragment()", e.message)
          }
         return fields
    }


    /**
     * mEditTask is cleared before the asynchronous load starts, so getWork and saveEditTask see no
     * task until it arrives. A loaded task posts its id to navigateToTask, while a missing task
     * leaves mEditTask null and causes no navigation.
     */
    fun LoadEditTask(task_id:UUID){
        try {
            mEditTask=null
            RepositoryDB.asyncloadTaskDB(task_id) { task ->
                mEditTask = task
                if (mEditTask != null) {
                    navigateToTask.postValue(mEditTask!!.id.toString())
                }
            }
        }catch (e:Exception){
            MLog.e(cls+".LoadEditTask()", e.message)
        }
    }


    fun saveEditTask() {
        // Nothing is saved without an edited task, or when the task's workStatus equals the BORSA
        // code.
        if (mEditTask !=null && mEditTask!!.workStatus != TaskStatus.BORSA.code()) {
            try {
                // The fragment values must be committed into the task's field objects before the
                // save, otherwise edits still held in the fragments would be lost. The returned
                // lists are not used.
                for (work in mEditTask!!.workList) {
                    commitAndGetAllFieldFromWorkFragment(work)
                }
                // The task list reload runs whatever operationSuccess reports.
                RepositoryDB.asyncsaveFullTaskDataToDB(mEditTask!!) { operationSuccess ->
                    task_was_changed(mEditTask!!)
                }
            }catch (e:Exception){
                MLog.e(cls+".saveEditTask()", e.message)
            }
        }
    }

    /**
     * The work is looked up only in mEditTask, and all three of task guid, id and idx must match.
     * With no edited task, or no match, notFound is invoked.
     */
    fun getWork(taskGuid: UUID, workId: Int, workIdx: Int, onSuccess: (WorkEntity) -> Unit, notFound: () -> Unit) {
        if (mEditTask !=null) {
            // forEach is inline, so return leaves getWork itself. notFound is therefore never
            // called after a match.
            mEditTask!!.workList.forEach {
                if (it.task_guid == taskGuid && it.id==workId && it.idx==workIdx) {
                    onSuccess.invoke(it)
                    return
                }
            }
        }
        notFound.invoke()
    }


}
