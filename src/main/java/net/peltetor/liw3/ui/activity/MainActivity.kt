/*
 * Hosts the navigation graph inside a drawer layout and turns the view-model's LiveData signals
 * into screen changes, service stops and header updates. onCreate builds the toolbar and drawer,
 * creates the map, payment and activity view models, registers the observers, and then assigns
 * activityViewModel before anything that reads it outside a callback. navigateTo and the
 * destination listener share currentFragmentId, which stops a request for the screen already
 * shown. fillRouteGroup rebuilds the drawer's route submenu and routeMenuItems from the routes
 * LiveData, and onNavigationItemSelected looks up tapped ids in that map. DataService and
 * LocationService are stopped through stopAllService, while exchange commands and camera results
 * arrive through the two broadcast receivers.
 */
package net.peltetor.liw3.ui.activity

import android.Manifest
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.telephony.SubscriptionManager
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.google.android.material.navigation.NavigationView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.cancellable
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.camera.util.CameraFileInfo
import net.peltetor.liw3.camera.util.ResultReceiver
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.MyFileStatus
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.constant.ExchangeCommand
import net.peltetor.liw3.connComon.constant.PaymentSystem
import net.peltetor.liw3.connComon.enums.ELinkType
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.connLiw.entity.convert.TimeLIW
import net.peltetor.liw3.connTim.entity.config.EConfigType
import net.peltetor.liw3.databinding.ActivityMainBinding
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.map.MapViewModel
import net.peltetor.liw3.payment.PaymentViewModel
import net.peltetor.liw3.payment.constants.CheckPaymentType
import net.peltetor.liw3.payment.entity.APaymentData
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.service.dataservice.Command
import net.peltetor.liw3.service.dataservice.DataService
import net.peltetor.liw3.service.dataservice.DataServiceResultReceiverTM19
import net.peltetor.liw3.service.dataservice.entity.AttachmentDataEntity
import net.peltetor.liw3.service.dataservice.entity.RouteDataEntity
import net.peltetor.liw3.service.dataservice.entity.TaskDataEntity
import net.peltetor.liw3.service.geo.LocationService
import net.peltetor.liw3.ui.fragment.chat.ChatAdapter
import net.peltetor.liw3.ui.fragment.search.ICallbackEvent
import net.peltetor.liw3.ui.fragment.search.SearchItemEntity
import net.peltetor.liw3.ui.fragment.search.SelectTaskFragment
import net.peltetor.liw3.utils.MemoryUtils
import net.peltetor.liw3.utils.MyTimeUtils

/**
 * Acts as its own drawer item listener, registered near the end of onCreate once activityViewModel
 * is set.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Prefix for every MLog tag written by this activity.
     */
    val cls = "MainActivity"

    /**
     * Bound in onCreateOptionsMenu from the chat item's action view and bound again on each menu
     * rebuild, so it is uninitialized until the options menu has been created once.
     */
    lateinit var badge_incomeMessagesItemCount: TextView

    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned near the end of onCreate; click handlers, receiver callbacks and currentDayObserver
     * read it when they run.
     */
    lateinit var activityViewModel: MainActivityViewModel
    lateinit var paymentViewModel: PaymentViewModel

    /**
     * Set only when the drawer header contains calendar_container; otherwise it stays
     * uninitialized.
     */
    lateinit var calendarText: TextView

    lateinit var tvUserName: TextView
    lateinit var tvCompanyName: TextView

    /**
     * Makes the task list the only top-level destination and links the drawer to the toolbar's up
     * button; onSupportNavigateUp uses it.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Created and started in onCreate with the activity view model.
     */
    private var onPhoneCallReceiver: OnPhoneCallReceiver? = null
    /**
     * Subscribed in onCreate and unsubscribed in onDestroy.
     */
    private var receiverTM19: DataServiceResultReceiverTM19? = null
    /**
     * At most one camera result receiver is live, because subscribePhotoReceiver unsubscribes the
     * previous one before it replaces it.
     */
    private var photoReceiver: ResultReceiver? = null
    private var photoGuid: UUID? = null
    /**
     * Captured in onCreateOptionsMenu only when menuIsVisible has a value; the dataExchangeStarted
     * observer enables or disables this item.
     */
    private var updateMenuItem: MenuItem? = null
    private var toggle: ActionBarDrawerToggle? = null
    /**
     * Written by navigateTo and by the destination listener; navigateTo compares against it, so
     * tapping the task list item twice navigates only once.
     */
    private var currentFragmentId: Int = 0
    /**
     * Launched in the view model's scope rather than the activity's, so onDestroy cancels it
     * explicitly.
     */
    private var jobMessageCount: Job? = null
    /**
     * Starts at 10 and is replaced by definePackageSizeByDeviceMemory before being copied into the
     * view model's packageSize.
     */
    private var taskPackageSize = 10
    /**
     * Set together with taskPackageSize: true for the low-memory and under-512 MB tiers, false for
     * the larger ones.
     */
    private var slowDevice: Boolean = false
    private lateinit var memoryInfo: ActivityManager.MemoryInfo
    /**
     * Menu id of the last route chosen in the drawer. It is checked again after each route submenu
     * rebuild and after a back press on the task list.
     */
    private var lastSelectedRouteMenuItemId: Int = 0
    /**
     * Keys are the route's index in the list, which fillRouteGroup also uses as the menu item id.
     * The map is cleared and refilled on each rebuild.
     */
    private val routeMenuItems: MutableMap<Int, RouteEntity> = mutableMapOf()

    /**
     * registerForActivityResult must run before the activity is started, so the launcher is a
     * property initializer. Each result is handed to handlePayResult on the main dispatcher.
     */
    val launcherPay = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        lifecycleScope.launch(Dispatchers.Main) {
            handlePayResult(this@MainActivity, result)
        }
    }
    /**
     * Same pattern as launcherPay, with results going to handleCheckResult.
     */
    val launcherCheck = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        lifecycleScope.launch(Dispatchers.Main) {
            handleCheckResult(this@MainActivity, result)
        }
    }

    /**
     * Back handling chosen by the current destination id. Any exception is logged and swallowed,
     * so a failing branch leaves the user on the same screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        try {
            val navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main)
            when (navController.currentDestination?.id) {
                // No super call here, so back on registration or login neither pops the stack nor
                // finishes the activity.
                R.id.nav_registration_fragment -> {
                    // Возврат на нечего
                }

                R.id.nav_login_fragment -> {
                    // Возврат на нечего
                }

                // Only logs; the launcher screen is not left by back.
                R.id.nav_launcher_fragment -> Log.e("GAA", "MainActivity onBackPressed nav_launcher_fragment  ")
                // Drops any saved states for the task list, chat and file screens, pops the task
                // list inclusive, and opens it again fresh. The last chosen route item is then
                // checked again in the drawer.
                R.id.nav_task_list_fragment -> {
                    navController.clearBackStack(R.id.nav_task_list_fragment)
                    navController.clearBackStack(R.id.nav_chat_fragment)
                    navController.clearBackStack(R.id.nav_file_fragment)
                    navController.popBackStack(R.id.nav_task_list_fragment, true)
                    navigateTo(R.id.nav_task_list_fragment)
                    binding.navView.setCheckedItem(lastSelectedRouteMenuItemId)
                }

                // Replaces the chat with the task list instead of returning to the screen under
                // the chat.
                R.id.nav_chat_fragment -> {
                    navController.popBackStack(R.id.nav_task_list_fragment, true)
                    navigateTo(R.id.nav_task_list_fragment)
                }

                // openedTaskData is cleared first, so later back presses from map or camera
                // screens no longer route back into this task.
                R.id.nav_task_edit_fragment -> {
                    activityViewModel.openedTaskData = null
                    Log.d("KSV", "В стеке до чистки: ${navController.currentBackStack.value.size}")
                    // Оставляет в стеке только первые две записи
                    // Pops from the top until only entries 0 and 1 are left: a stack of 5 loses
                    // its top three entries and ends with 2. A stack of 2 or fewer is left as it
                    // is. NavController keeps its back queue private, so it is popped, not edited.
                    while (navController.currentBackStack.value.size > 2 && navController.popBackStack()) {
                    }
                    Log.d("KSV", "В стеке после чистки: ${navController.currentBackStack.value.size}")
                    // After the trim, a task whose workStatus equals the BORSA code returns to the
                    // stock screen, and every other task, or a null mEditTask, returns to the task
                    // list.
                    navController.clearBackStack(R.id.nav_chat_fragment)
                    if (activityViewModel.mEditTask != null && activityViewModel.mEditTask!!.workStatus == TaskStatus.BORSA.code()) {
                        navigateTo(R.id.nav_stock_fragment)
                    } else {
                        navigateTo(R.id.nav_task_list_fragment)
                    }

                }

                // Logs the stack for inspection, then leaves the work screen by the default back
                // behaviour.
                R.id.nav_work_fragment -> {
                    showBackStack(navController)
                    super.onBackPressed()
                }

                // Every map variant returns to where it was opened from, using openedTaskData.
                // When openedTaskData is null, nothing happens and the map stays shown.
                R.id.yandexMapFragment,
                R.id.googleMapFragment,
                R.id.osMapFragment,
                -> {
                    // The arguments use the same keys that the camera branches pass to the task
                    // edit and work screens: task_guid, the command code, work_guid and work_idx.
                    val arg = Bundle()
                    activityViewModel.openedTaskData?.let {
                        arg.putString("task_guid", it.taskUUID.toString())
                        // Opened from a task: the saved work state is dropped and the task is
                        // reloaded through the view model, which navigates no further here.
                        if (it.from === From.TASK) {
                            arg.putInt("net.peltetor.liw3.ARGUMENT_COMMAND", OpenCommand.OPEN_TASK.code())
                            navController.clearBackStack(R.id.nav_work_fragment)
                            activityViewModel.LoadEditTask(it.taskUUID)
                        }
                        // Opened from a work item: the edit screen is replaced by a new one with
                        // the OPEN_WORK command and, when set, the work id and index.
                        if (it.from === From.WORK) {
                            arg.putInt("net.peltetor.liw3.ARGUMENT_COMMAND", OpenCommand.OPEN_WORK.code())
                            it.workId?.let { it -> arg.putInt("work_guid", it) }
                            it.workIdx?.let { it -> arg.putInt("work_idx", it) }
                            navController.clearBackStack(R.id.nav_work_fragment)
                            navController.clearBackStack(R.id.nav_task_edit_fragment)
                            navController.popBackStack(R.id.nav_task_edit_fragment, true)
                            navigateTo(R.id.nav_task_edit_fragment, arg)
                        }
                        // Opened from the exchange list: both saved states are dropped, the edit
                        // screen is popped, and the task is reloaded through the view model.
                        if (it.from === From.BURSE) {
                            navController.clearBackStack(R.id.nav_work_fragment)
                            navController.clearBackStack(R.id.nav_task_edit_fragment)
                            navController.popBackStack(R.id.nav_task_edit_fragment, true)
                            activityViewModel.LoadEditTask(it.taskUUID)
                        }
                    }
                }

                // Posts taskSettingsChanged so the task list handler learns that settings may have
                // changed, and checks the first drawer item again before the default back.
                R.id.nav_settings_edit_fragment -> {
                    activityViewModel.showTasksUiHandler.taskSettingsChanged.postValue(true)
                    binding.navView.menu.getItem(0).isChecked = true
                    navController.clearBackStack(R.id.nav_file_fragment)
                    navController.clearBackStack(R.id.nav_settings_edit_fragment)
                    super.onBackPressed()
                }

                // From TASK the camera returns to a new task edit screen with OPEN_TASK. From WORK
                // it returns to a new work screen with the work id and index. With no
                // openedTaskData only the camera's saved state is dropped, and the camera stays
                // shown.
                R.id.nav_camera_fragment -> {
                    val arg = Bundle()
                    activityViewModel.openedTaskData?.let {
                        arg.putString("task_guid", it.taskUUID.toString())
                        if (it.from === From.TASK) {
                            arg.putInt("net.peltetor.liw3.ARGUMENT_COMMAND", OpenCommand.OPEN_TASK.code())
                            navController.popBackStack(R.id.nav_task_edit_fragment, true)
                            navController.clearBackStack(R.id.nav_task_edit_fragment)
                            navController.clearBackStack(R.id.nav_camera_fragment)
                            navigateTo(R.id.nav_task_edit_fragment, arg)
                        }
                        if (it.from === From.WORK) {
                            arg.putInt("net.peltetor.liw3.ARGUMENT_COMMAND", OpenCommand.OPEN_WORK.code())
                            it.workId?.let { it -> arg.putInt("work_guid", it) }
                            it.workIdx?.let { it -> arg.putInt("work_idx", it) }
                            navController.clearBackStack(R.id.nav_camera_fragment)
                            navController.popBackStack(R.id.nav_work_fragment, true)
                            navController.clearBackStack(R.id.nav_work_fragment)
                            navigateTo(R.id.nav_work_fragment, arg)
                        }
                    } ?: run {
                        navController.clearBackStack(R.id.nav_camera_fragment)
                    }
                }

                // Same rules as the plain camera branch, applied to the CameraX screen.
                R.id.nav_camera_x_fragment -> {
                    val arg = Bundle()
                    activityViewModel.openedTaskData?.let {
                        arg.putString("task_guid", it.taskUUID.toString())
                        if (it.from === From.TASK) {
                            arg.putInt("net.peltetor.liw3.ARGUMENT_COMMAND", OpenCommand.OPEN_TASK.code())
                            navController.popBackStack(R.id.nav_task_edit_fragment, true)
                            navController.clearBackStack(R.id.nav_task_edit_fragment)
                            navController.clearBackStack(R.id.nav_camera_x_fragment)
                            navigateTo(R.id.nav_task_edit_fragment, arg)
                        }
                        if (it.from === From.WORK) {
                            arg.putInt("net.peltetor.liw3.ARGUMENT_COMMAND", OpenCommand.OPEN_WORK.code())
                            it.workId?.let { it -> arg.putInt("work_guid", it) }
                            it.workIdx?.let { it -> arg.putInt("work_idx", it) }
                            navController.clearBackStack(R.id.nav_camera_x_fragment)
                            navController.popBackStack(R.id.nav_work_fragment, true)
                            navController.clearBackStack(R.id.nav_work_fragment)
                            navigateTo(R.id.nav_work_fragment, arg)
                        }
                    } ?: run {
                        navController.clearBackStack(R.id.nav_camera_x_fragment)
                    }
                }

                R.id.nav_product_select_fragment -> {
                    val arg = Bundle()
                    activityViewModel.openedTaskData?.let {
                        arg.putString("task_guid", it.taskUUID.toString())
                        if (it.from === From.TASK) {
                            arg.putInt("net.peltetor.liw3.ARGUMENT_COMMAND", OpenCommand.OPEN_TASK.code())
                        }
                        if (it.from === From.WORK) {
                            arg.putInt("net.peltetor.liw3.ARGUMENT_COMMAND", OpenCommand.OPEN_WORK.code())
                            it.workId?.let { it -> arg.putInt("work_guid", it) }
                            it.workIdx?.let { it -> arg.putInt("work_idx", it) }
                        }
                    }
                    // Pops only the product selection, which returns to the screen that opened it.
                    navController.popBackStack(R.id.nav_product_select_fragment, true)
                }

                else -> {
                    binding.navView.menu.getItem(0).isChecked = true
                    super.onBackPressed()
                }
            }
        } catch (e: Exception) {
            MLog.e("$cls.onBackPressed()", e.message)
        }
    }

    /**
     * Logs the display name of each back stack entry, bottom first, under the BACK-STACK tag.
     */
    fun showBackStack(controller: NavController) {
        for (entry in controller.currentBackStack.value) {
            with(entry.destination) {
                Log.i("BACK-STACK", "1 -> $displayName")
            }
        }
    }

    /**
     * Services are stopped first, then the message count job and both receivers are released, and
     * super runs last.
     */
    override fun onDestroy() {
        MLog.d("$cls.onDestroy()", "Destroy")
        // With no user loaded the services are left as they are. With a user, the user's
        // stopExchangeOnClose and stopLocationOnClose settings decide.
        if (!MyGlobal.isEmpty()) {
            stopAllService(false)
        }
        jobMessageCount?.cancel()
        photoReceiver?.unsubscribeReceiver()
        receiverTM19?.unsubscribeReceiver()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "und" is the tag of an undetermined locale; US is set as the default so that later
        // formatting has a language.
        if (Locale.getDefault().toLanguageTag() == "und") {
            Locale.setDefault(Locale.US)
        }
        // The exchange receiver is subscribed before the view models exist. Its callbacks read
        // activityViewModel only when they fire.
        createDataExchangeReceiverTM19()
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, so on API 26 alone the orientation is left free;
        // every other level locks portrait.
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) -1 else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Runs before the binding is inflated; taskPackageSize has to be final before it is copied
        // into the view model.
        definePackageSizeByDeviceMemory()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBarMain.toolbar)

        val drawerLayout = binding.drawerLayout

        val navView = binding.navView
        val toolbar = binding.appBarMain.toolbar
        setSupportActionBar(toolbar)
        // The toggle draws the hamburger in the toolbar. It stays disabled, and the drawer stays
        // locked closed, until menuIsVisible emits true.
        toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, net.peltetor.liw3.R.string.navigation_drawer_open, net.peltetor.liw3.R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(toggle!!)
        toggle!!.syncState()
        toggle!!.isDrawerIndicatorEnabled = false

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // Этот метод переопределяет кнопку "назад" в заголовке. При нажатии будет вызов метода onSupportNavigateUp()
        appBarConfiguration = AppBarConfiguration.Builder(net.peltetor.liw3.R.id.nav_task_list_fragment)
            .setOpenableLayout(binding.drawerLayout)
            .build()

        val headerView = binding.navView.getHeaderView(0)
        tvUserName = headerView.findViewById(net.peltetor.liw3.R.id.username)
        tvCompanyName = headerView.findViewById(net.peltetor.liw3.R.id.companyname)
        // The calendar container is optional in the header layout. The previous, next and
        // date-pick handlers and calendarText are wired only when it exists.
        headerView.findViewById<LinearLayout?>(net.peltetor.liw3.R.id.calendar_container)?.let { calendarContainer ->
            toCurrentDateClickDefine(calendarContainer)
            toDecDayEventDefine(calendarContainer)
            toIncDayEventDefine(calendarContainer)
            calendarText = calendarContainer.findViewById(net.peltetor.liw3.R.id.calendar_text)
        }

        // Created first because the activity view model's factory needs it.
        val mapViewModel = ViewModelProvider(this)[MapViewModel::class.java]

        paymentViewModel = ViewModelProvider(
            this, PaymentViewModel.Factory(application)
        )[PaymentViewModel::class.java]

        val activityViewModelFactory = MainActivityViewModel.ActivityViewModelFactory(application, mapViewModel)
        val mainActivityViewModel = ViewModelProvider(this, activityViewModelFactory)[MainActivityViewModel::class.java]
        // The phone call receiver is given the view model directly, because activityViewModel is
        // not yet assigned at this point.
        onPhoneCallReceiver = OnPhoneCallReceiver(mainActivityViewModel)
        onPhoneCallReceiver?.start()

        // A curDay of 0 (exit, gotoLogin) comes with no user, and there are no routes to show for it.
        mainActivityViewModel.curDay.observe(this) { curDay ->
            if (curDay != 0L) mainActivityViewModel.showRoutesUiHandler.requestUpdateRoutes(MyGlobal.UserEntity_get().userId) {}
        }

        // A null route list is only logged. A non-null list, even an empty one, rebuilds the
        // drawer's route submenu.
        mainActivityViewModel.showRoutesUiHandler.routes.observe(this) { routes ->
            if (routes == null) {
                Log.d("LAA", "showRoutesUiHandler.routes.observeForever ==null")
            } else {
                Log.d("LAA", "showRoutesUiHandler.routes.observeForever " + routes.size)
            }
            routes?.let {
                fillRouteGroup(navView, routes)
            }
        }

        // setValue is allowed here because onCreate runs on the main thread.
        mainActivityViewModel.packageSize.value = taskPackageSize

        // Registration resets: both services are stopped unconditionally, and the stored server
        // URL, session and auto-login are cleared before the screen changes.
        mainActivityViewModel.navigateToRegister.observe(this) { uuid ->
            if (uuid == true) {
                stopAllService(true)
                var inst = LauncherEntity()
                inst = inst.getInstance(this)
                inst.dataServerURL = ""
                inst.sessionId = Const.EMPTY_GUID
                inst.isAutoLogin = false
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateToRegistration(this@MainActivity, mainActivityViewModel)
                }
            }
        }

        // Same reset as registration, except that the stored server URL is kept.
        mainActivityViewModel.navigateToLogin.observe(this) { uuid ->
            if (uuid == true) {
                stopAllService(true)
                var inst = LauncherEntity()
                inst = inst.getInstance(this)
                inst.sessionId = Const.EMPTY_GUID
                inst.isAutoLogin = false
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateToLogin(this@MainActivity, mainActivityViewModel)
                }
            }
        }

        mainActivityViewModel.navigateToTaskList.observe(this) { uuid ->
            if (uuid == true) {
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateToTaskListFlow(this@MainActivity, mainActivityViewModel)
                }
            }
        }

        mainActivityViewModel.navigateToFreeRegister.observe(this) { uuid ->
            if (uuid == true) {
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateToFreeRegisterFlow(this@MainActivity, mainActivityViewModel)
                }
            }
        }

        // A null task value is ignored; any other value opens the task.
        mainActivityViewModel.navigateToTask.observe(this) { taskDataTidGid ->
            taskDataTidGid?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateToTaskFlow(mainActivityViewModel, this@MainActivity, taskDataTidGid)
                }
            }
        }

        // No value check here, so every emission, including null, starts the map flow.
        mainActivityViewModel.navigateToTaskMap.observe(this) { uuid ->
            lifecycleScope.launch(Dispatchers.Main) {
                navigateToTaskMapFlow(uuid, this@MainActivity, mainActivityViewModel)
            }
        }

        // MenuItem.iconTintList needs API 26, hence the guard. While an exchange runs, the update
        // item is disabled and tinted blue; afterwards it is enabled again and its tint removed.
        App.dataExchangeStarted.observe(this) { b ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                updateMenuItem?.let { mit ->
                    if (b == true) {
                        mit.isEnabled = false
                        mit.iconTintList = ColorStateList.valueOf(ContextCompat.getColor(applicationContext, com.renvenor.dialogs.R.color.blue_600))
                    } else {
                        mit.isEnabled = true
                        mit.iconTintList = null
                    }
                }
            }
        }

        mainActivityViewModel.navigateToAbout.observe(this) { uuid ->
            if (uuid == true) {
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateToAbout(this@MainActivity, mainActivityViewModel)
                }
            }
        }

        // EMPTY_GUID means no camera request, so only a real task id opens the camera.
        mainActivityViewModel.navigateToCamera.observe(this) { uuid ->
            if (uuid != Const.EMPTY_GUID) {
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateToCamera(this@MainActivity, mainActivityViewModel, uuid)
                }
            }
        }

        mainActivityViewModel.navigateToField.observe(this) { fieldData ->
            fieldData?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateToField(this@MainActivity, mainActivityViewModel, it)
                }
            }
        }

        // Устанавливает видимость триггера (гамбургера) справа от заголовка экрана
        mainActivityViewModel.menuIsVisible.observe(this) { isVisible ->
            toggle?.isDrawerIndicatorEnabled = isVisible ?: false
            // Drawer swiping follows the same flag; a null value counts as hidden.
            if (isVisible == true) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
            invalidateOptionsMenu() // показывает или скрывает кнопки меню заголовка
        }

        // A null value hides the loading bar, just as false does.
        mainActivityViewModel.showLoadingIndicator.observe(this) { visible ->
            val progressStatus = if (visible == true) View.VISIBLE else View.GONE
            binding.progressBarLoading.visibility = progressStatus
        }

        changeDebugInfoData()

        // From here on activityViewModel is usable, so the drawer listener is registered only
        // after the assignment.
        activityViewModel = mainActivityViewModel
        navView.setNavigationItemSelectedListener(this@MainActivity)
        // Keeps currentFragmentId in step with back presses and with navigation done outside
        // navigateTo, so that the guard in navigateTo compares against the screen really shown.
        val navHostFragment = supportFragmentManager.findFragmentById(net.peltetor.liw3.R.id.nav_host_fragment_content_main) as? NavHostFragment
        navHostFragment?.let {
            it.navController.addOnDestinationChangedListener { controller, destination, arguments ->
                currentFragmentId = destination.id
            }
        }
        // Reads activityViewModel and therefore has to follow the assignment above.
        currentDayObserver()
        // Streams the message count from the database for as long as the job lives;
        // MessageCountCollector gets this activity to update the UI.
        jobMessageCount = activityViewModel.viewModelScope.launch(Dispatchers.Main) {
            RepositoryDB.observerMessagesCount().cancellable().collect(MessageCountCollector(this@MainActivity))
        }
        // SubscriptionManager appeared in API 22, so checkSim runs only from that level up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkSim()
        }
    }

    /**
     * A second observer of curDay, next to the route observer in onCreate. It refreshes the header
     * names and, when no login or registration is pending, requests the day's info with a callback
     * bound to this activity.
     */
    private fun currentDayObserver() {

        activityViewModel.curDay.observe(this) {

            // A day of 0 marks the exit and logout states, so nothing is refreshed for it.
            if (it != null && it == 0L) return@observe
            try {
                val launcher = LauncherEntity()
                val launcherEntity: LauncherEntity = launcher.getInstance(application.applicationContext)

                // Информация о пользователе
                val isEmpty = MyGlobal.isEmpty()
                // The name labels keep their previous text when no user is loaded.
                if (!isEmpty) {
                    val userEntity = MyGlobal.UserEntity_get()
                    tvCompanyName.text = userEntity.companyName
                    tvUserName.text = "${userEntity.firstName} ${userEntity.lastName}"
                }
                if (!launcherEntity.isNeedLogin() && !launcherEntity.isNeedRegistration()) {
                    activityViewModel.starDayInfoExecute(it!!, launcherEntity, CurrentDayObserverCallback(this@MainActivity))
                }
            } catch (e: Exception) {
                MLog.e("$cls.currentDayObserver() ", e.message)
            }
        }
    }

    /**
     * Called with true by the register and login resets, and with false by onDestroy and by the
     * exit item.
     */
    private fun stopAllService(closeApp: Boolean) {
        try {
            MLog.d("$cls.stopService()", "Start  close=$closeApp isEmpty=${MyGlobal.isEmpty()}")
            // If closeApp is true or no user is loaded, both services are always stopped.
            // Otherwise DataService stops only when the user's stopExchangeOnClose is set, LocationService
            // only when stopLocationOnClose is. Any exception is logged and the remaining stops are skipped.
            if (!MyGlobal.isEmpty() && !closeApp) {
                val userEntity = MyGlobal.UserEntity_get()
                if (userEntity.stopExchangeOnClose) {
                    MLog.d("$cls.stopService()", "Exchange stop")
                    val dataServiceIntent = Intent(App.instance, DataService::class.java)
                    stopService(dataServiceIntent)
                }
                if (userEntity.stopLocationOnClose) {
                    MLog.d("$cls.stopService()", "Location stop")
                    val locationServiceIntent = Intent(App.instance, LocationService::class.java)
                    stopService(locationServiceIntent)
                }
            } else {
                MLog.d("$cls.stopService()", "Обязательная остановка")
                val dataServiceIntent = Intent(App.instance, DataService::class.java)
                stopService(dataServiceIntent)
                val locationServiceIntent = Intent(App.instance, LocationService::class.java)
                stopService(locationServiceIntent)
            }
        } catch (e: Exception) {
            MLog.e("$cls.stopService()", e.message)
        }
    }


    /**
     * Starts both services. From API 26 they are started as foreground services, and each must
     * then call startForeground promptly. Returns false if either start throws, even when the data
     * service was already started.
     */
    fun startServices(): Boolean {
        return try {
            val dataServiceIntent = Intent(App.instance, DataService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(App.instance, dataServiceIntent)
            } else {
                application.startService(dataServiceIntent)
            }
            val locationServiceIntent = Intent(App.instance, LocationService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(App.instance, locationServiceIntent)
            } else {
                application.startService(locationServiceIntent)
            }
            true
        } catch (e: Exception) {
            MLog.e("$cls.startServices()", e.message)
            false
        }
    }

    /**
     * Routes DataService results into the view model and the UI: errors and progress are
     * forwarded, a closed session clears the stored login, and server commands trigger reloads.
     */
    private fun createDataExchangeReceiverTM19() {
        val callback = object : DataServiceResultReceiverTM19.Companion.IServiceCallback {
            override fun onError(error: String) {
                activityViewModel.onError(error)
            }


            override fun onTaskProgress(showTaskProgress: Int, show: String) {
                Log.d("LAA", "TASK_LOAD_PROGRESS " + showTaskProgress)
                activityViewModel.onTaskProgress(showTaskProgress, show)
            }

            // Clears the stored session and auto-login before the view model reacts, matching the
            // logout reset.
            override fun onSessionClosed() {
                var inst = LauncherEntity()
                inst = inst.getInstance(this@MainActivity.applicationContext)
                inst.sessionId = Const.EMPTY_GUID
                inst.isAutoLogin = false
                activityViewModel.onSessionClosed()
            }

            // Task commands reload the task list, route commands reload the current user's routes,
            // a new message is shown as a long toast, and agent config changes reload the user.
            // The template, status, layout and pattern commands are only logged; any other command
            // is ignored.
            override fun onServerCommandExecuted(command: Command) {
                val userGUID = MyGlobal.UserEntity_get().userId
                when (command.com) {
                    ExchangeCommand.TASK_MODIFY -> {
                        var DataTask: TaskDataEntity = command.data as TaskDataEntity
                        activityViewModel.showTasksUiHandler.taskListReloadRequire()
                    }

                    ExchangeCommand.TASK_ADD -> {
                        var DataTaskAdd: TaskDataEntity = command.data as TaskDataEntity
                        activityViewModel.showTasksUiHandler.taskListReloadRequire()
                    }

                    ExchangeCommand.TASK_DELETE -> {
                        var DataTaskDelete: TaskDataEntity = command.data as TaskDataEntity
                        activityViewModel.showTasksUiHandler.taskListReloadRequire()
                    }

                    ExchangeCommand.MESSAGE_ADD -> {
                        var DataMessage: MessageEntity = command.data as MessageEntity
                        Toast.makeText(applicationContext, DataMessage.text, Toast.LENGTH_LONG).show()
                    }

                    ExchangeCommand.ROUTE_MODIFY -> {
                        var DataRoutMod: RouteDataEntity = command.data as RouteDataEntity
                        activityViewModel.showRoutesUiHandler.requestUpdateRoutes(userGUID) {}
                    }

                    ExchangeCommand.ROUTE_ADD -> {
                        var DataRoutAdd: RouteDataEntity = command.data as RouteDataEntity
                        activityViewModel.showRoutesUiHandler.requestUpdateRoutes(userGUID) {}
                    }

                    ExchangeCommand.ROUTE_DELETE -> {
                        var DataRoutDel: RouteDataEntity = command.data as RouteDataEntity
                        activityViewModel.showRoutesUiHandler.requestUpdateRoutes(userGUID) {}
                    }

                    ExchangeCommand.MESSAGE_TEMPLATES_MODIFY -> {
                        Log.d("LAA", "onServerCommandExecuted() (MESSAGE_TEMPLATES_MODIFY)")
                    }

                    ExchangeCommand.TASK_STATUSES -> {
                        Log.d("LAA", "onServerCommandExecuted() (TASK_STATUSES)")
                    }

                    ExchangeCommand.TASK_LAYOUTS -> {
                        Log.d("LAA", "onServerCommandExecuted() (TASK_LAYOUTS)")
                    }

                    ExchangeCommand.MEDIAADD -> {
                        var DataMediaAdd: AttachmentDataEntity = command.data as AttachmentDataEntity
                    }

                    ExchangeCommand.CONFIG_MODIFY -> {
                        var DataConfig: EConfigType = command.data as EConfigType
                        // Only the agent config type triggers the user reload; every other config
                        // change passes without effect.
                        if (DataConfig == EConfigType.ctAgentConfig) {
                            RepositoryDB.asyncGetUser(ServerCommandExecutedUpdate(this@MainActivity))
                        }
                    }

                    ExchangeCommand.PATTERNS -> {
                        Log.d("LAA", "onServerCommandExecuted() (PATTERNS)")
                    }

                    else -> {
                    }
                }
            }
        }
        receiverTM19 = DataServiceResultReceiverTM19(this.applicationContext, callback)
        receiverTM19?.subscribeReceiver()
    }

    /**
     * The picker opens only while dataExchangeStarted is false. A null value also blocks it,
     * because let is skipped.
     */
    private fun toCurrentDateClickDefine(calendarContainer: LinearLayout) {
        calendarContainer.setOnClickListener {
            try {
                App.dataExchangeStarted.value?.let {
                    if (!it) {
                        val calendar = MyTimeUtils.nowDateUtc()
                        val datePickerDialog =
                            DatePickerDialog
                                .newInstance(
                                    { _, year, monthOfYear, dayOfMonth ->
                                        try {
                                            // The Calendar starts at the current UTC instant, so
                                            // its time of day is kept and only the date fields
                                            // change.
                                            val selectedCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                                            selectedCalendar.set(Calendar.YEAR, year)
                                            selectedCalendar.set(Calendar.MONTH, monthOfYear)
                                            // The date is set one day ahead and one day is taken
                                            // back after getStartDay. Picking 31 January sets day
                                            // 32, which the lenient Calendar rolls to 1 February.
                                            // If getStartDay returns that day's midnight,
                                            // subtracting 86400000 gives midnight UTC of 31
                                            // January.
                                            selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth + 1)
                                            val date = TimeLIW.getStartDay(selectedCalendar.timeInMillis) - 86400000L
                                            lifecycleScope.launch(Dispatchers.Main) {
                                                toCurrentDateClickDefineCoroutine(date)
                                            }
                                        } catch (e: Exception) {
                                            MLog.e("MainActivity.toCurrentDateClickDefine()", e.message)
                                        }
                                    },
                                    calendar[Calendar.YEAR],
                                    calendar[Calendar.MONTH],
                                    calendar[Calendar.DAY_OF_MONTH]
                                )
                        datePickerDialog.setThemeDark(false)
                        datePickerDialog.dismissOnPause(true)
                        datePickerDialog.showYearPickerFirst(false)
                        datePickerDialog.version = DatePickerDialog.Version.VERSION_1
                        datePickerDialog.isCancelable = true
                        datePickerDialog.show(supportFragmentManager, "Datepickerdialog")
                    }
                }
            } catch (e: Exception) {
                MLog.e("$cls.toCurrentDateClickDefine()", e.message)
            }
        }
    }

    /**
     * The shift is applied only while no exchange runs and curDay has a value.
     */
    private fun toIncDayEventDefine(calendarContainer: LinearLayout) {
        val nextDayButton = calendarContainer.findViewById<ImageView?>(net.peltetor.liw3.R.id.calendar_data_next)
        nextDayButton?.setOnClickListener {
            try {
                App.dataExchangeStarted.value?.let {
                    if (!it) {
                        activityViewModel.curDay.value?.let {
                            val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            // Adding a day, adding one more and taking one back is a net step of
                            // one day. A curDay of T gives T + 86400000, since UTC has no DST
                            // changes.
                            calendar.timeInMillis = it + 86400000L
                            calendar.add(Calendar.DAY_OF_MONTH, +1)
                            val date = calendar.timeInMillis - 86400000L
                            lifecycleScope.launch(Dispatchers.Main) {
                                toIncDayEventDefineCoroutine(date)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                MLog.e("$cls.toIncDayEventDefine()", e.message)
            }
        }
    }

    /**
     * Mirror of the next-day handler: a curDay of T becomes T - 86400000.
     */
    private fun toDecDayEventDefine(calendarContainer: LinearLayout) {
        val prevDayButton = calendarContainer.findViewById<ImageView?>(net.peltetor.liw3.R.id.calendar_data_prev)
        prevDayButton?.setOnClickListener {
            try {
                App.dataExchangeStarted.value?.let {
                    if (!it) {
                        activityViewModel.curDay.value?.let { date ->
                            val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            calendar.timeInMillis = date + 86400000L
                            calendar.add(Calendar.DAY_OF_MONTH, -1)
                            val date = calendar.timeInMillis - 86400000L
                            lifecycleScope.launch(Dispatchers.Main) {
                                toDecDayEventDefineCoroutine(date)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                MLog.e("$cls.toCurrentDateClickDefine()", e.message)
            }
        }
    }

    /**
     * On the task list, as the top-level destination, the navigation icon opens the drawer;
     * elsewhere it navigates up. The superclass runs only when neither applies.
     */
    override fun onSupportNavigateUp(): Boolean {
        //Кнопка 'назад' заголовка
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Always returns true, which shows the item as selected, and closes the drawer after every
     * tap.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Обрабатывает нажатие на кнопки меню (если переход требует сложной логики, то код переходит во ViewModel,
        // в противном случае в функцию navigateTo())
        when (item.itemId) {
            net.peltetor.liw3.R.id.nav_task ->
                navigateTo(net.peltetor.liw3.R.id.nav_task_list_fragment)

            net.peltetor.liw3.R.id.nav_stock ->
                navigateTo(net.peltetor.liw3.R.id.nav_stock_fragment)

            // The drawer's message item opens the chat with a default ChatFilter, while the header
            // chat button passes ChatFilter(true).
            net.peltetor.liw3.R.id.nav_message -> {
                val arguments = Bundle()
                arguments.putBoolean("USER_POPUP_MENU", true)
                arguments.putString("task_guid", Const.EMPTY_GUID.toString())
                arguments.putSerializable("chat_filter", ChatAdapter.Companion.ChatFilter())
                openChat(arguments)
            }

            net.peltetor.liw3.R.id.nav_settings ->
                navigateTo(net.peltetor.liw3.R.id.nav_settings_edit_fragment)

            // Sends the typed text with its priority, 0 and EMPTY_GUID; the completion callback
            // ignores the result.
            net.peltetor.liw3.R.id.nav_send ->
                activityViewModel.showSendMessageDialog(this) { text, priority ->
                    activityViewModel.sendMessage(text, priority, 0, Const.EMPTY_GUID) {}
                }

            net.peltetor.liw3.R.id.nav_logout ->
                activityViewModel.gotoLogin()

            // Passes false, so each service stops only when its stopExchangeOnClose/stopLocationOnClose is set.
            // All activities of the task are then finished.
            net.peltetor.liw3.R.id.nav_exit -> {
                stopAllService(false)
                activityViewModel.exit()
                finishAffinity()
            }

            net.peltetor.liw3.R.id.nav_file ->
                navigateTo(net.peltetor.liw3.R.id.nav_file_fragment)

            net.peltetor.liw3.R.id.nav_about ->
                navigateTo(net.peltetor.liw3.R.id.nav_about_fragment)

            else -> {//READ ROUT MENU ITEM
                // Route ids are the indices given out by fillRouteGroup, and ids not in the map
                // are ignored. The task list is opened before the route is selected.
                if (routeMenuItems.containsKey(item.itemId)) {
                    routeMenuItems[item.itemId]?.let { routeEntity ->
                        lastSelectedRouteMenuItemId = item.itemId
                        navigateTo(net.peltetor.liw3.R.id.nav_task_list_fragment)
                        activityViewModel.uiRequestSelectRoute(routeEntity)
                    }
                }
            }
        }
        val drawerLayout = findViewById<DrawerLayout>(net.peltetor.liw3.R.id.drawer_layout)
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Runs again after each invalidateOptionsMenu triggered by menuIsVisible. When menuIsVisible
     * has no value, the update and search items keep their XML visibility and updateMenuItem is
     * left as it was.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Создаем и отображаем кнопки меню в заголовке
        menuInflater.inflate(R.menu.menu_main, menu)
        activityViewModel.menuIsVisible.value?.let { visible ->
            menu.findItem(R.id.action_data_update)?.let {
                it.isVisible = visible
                updateMenuItem = it
            }
            menu.findItem(R.id.action_menu_search_dialog)?.let { it.isVisible = visible }
        }
        // The chat item must declare an action view with a cart_badge child; the non-null
        // assertions throw otherwise.
        val itemChat: MenuItem = menu.findItem(net.peltetor.liw3.R.id.action_menu_chat)
        badge_incomeMessagesItemCount = itemChat.actionView!!.findViewById(R.id.cart_badge)
        itemChat.actionView!!.setOnClickListener {
            val arguments = Bundle()
            arguments.putBoolean("USER_POPUP_MENU", true)
            arguments.putString("task_guid", Const.EMPTY_GUID.toString())
            arguments.putSerializable("chat_filter", ChatAdapter.Companion.ChatFilter(true))
            openChat(arguments)
            Log.d("MESSAGE", "Click()")
        }
        // The badge is bound again to the current message count on every menu rebuild.
        activityViewModel.setupBadge(activityViewModel.messageCount, badge_incomeMessagesItemCount)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every chat entry point goes through navigateTo, so a chat that is already open is not pushed
     * again.
     */
    internal fun openChat(arguments: Bundle? = null) {
        navigateTo(net.peltetor.liw3.R.id.nav_chat_fragment, arguments)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Обрабатывает нажатия в заголовке
        return when (item.itemId) {
            // Only sets the shared fastUpdate flag; nothing in this activity reads it.
            net.peltetor.liw3.R.id.action_data_update -> {
                MyGlobal.fastUpdate.set(true)
                true
            }

            // searchDialog always returns true, so the event is consumed even when no dialog
            // appears.
            net.peltetor.liw3.R.id.action_menu_search_dialog -> searchDialog()
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Picks the task batch size from available memory. lowMemory gives 5; 300 MB gives 15; 700 MB
     * gives 50; 2 GB gives 150. The bounds are strict, so exactly 512 MB, exactly 1024 MB, or 256
     * MB and less without lowMemory all fall to the last branch and get 5.
     */
    private fun definePackageSizeByDeviceMemory() {
        try {
            memoryInfo = MemoryUtils.getAvailableMemory(this)
            if (memoryInfo.lowMemory) {
                taskPackageSize = 5
                slowDevice = true
            } else if (memoryInfo.availMem > 256 * 1024 * 1024L && memoryInfo.availMem < 512 * 1024 * 1024L) {
                taskPackageSize = 15
                slowDevice = true
            } else if (memoryInfo.availMem > 512 * 1024 * 1024L && memoryInfo.availMem < 1024 * 1024 * 1024L) {
                taskPackageSize = 50
                slowDevice = false
            } else if (memoryInfo.availMem > 1024 * 1024 * 1024L) {
                taskPackageSize = 150
                slowDevice = false
            } else {
                taskPackageSize = 5
                slowDevice = true
            }
            // The chosen size is also stored in LauncherEntity. On an exception the default of 10
            // remains.
            LauncherEntity().getInstance(applicationContext).taskPackSize = taskPackageSize
        } catch (e: Exception) {
            MLog.e("$cls.definePackageSizeByDeviceMemory()", e.message)
        }
    }

    /**
     * Navigates only when the target differs from currentFragmentId. The field is updated before
     * navigate is called.
     */
    fun navigateTo(id: Int, arg: Bundle? = null) {
        try {
            if (currentFragmentId != id) {
                currentFragmentId = id
                val navController = findNavController(R.id.nav_host_fragment_content_main)
                navController.navigate(id, arg)
            }
        } catch (e: Exception) {
            MLog.e("$cls.navigateTo()", e.message)
        }
    }

    /**
     * Nothing is shown while curDay has no value. Searching begins at two characters, and a chosen
     * item starts searchResultFlow.
     */
    private fun searchDialog(): Boolean {
        activityViewModel.curDay.value?.let {
            val dlg = SelectTaskFragment(fromTask = null, currentSearchingString = "", hideSearch = false, minSearchLength = 2)
            dlg.title = getString(net.peltetor.liw3.R.string.search_by_tasks)
            dlg.onCallback(object : ICallbackEvent<SearchItemEntity> {
                override fun result(obj: SearchItemEntity?) {
                    obj?.let {
                        lifecycleScope.launch(Dispatchers.Main) {
                            searchResultFlow(this@MainActivity, it)
                        }
                    }
                }
            })
            dlg.show(supportFragmentManager, null)
        }
        return true
    }

    /**
     * With no day selected, the badge shows "?". On today's start day, the count is shown plain
     * whatever isChange says. On any other day, isChange decides.
     */
    private fun showCountMenuItem(mit: MenuItem?, cnt: Int, isChange: Boolean) {
        try {
            val curDay = activityViewModel.curDay.value ?: 0L
            (mit?.actionView as? TextView)?.let {
                when (curDay) {
                    0L -> {
                        showCountBadgeMenuItem(mit, -1, false)
                    }

                    TimeLIW.getStartDay(TimeLIW.getCurrentDate()) -> {
                        showCountBadgeMenuItem(mit, cnt, false)
                    }

                    else -> {
                        showCountBadgeMenuItem(mit, cnt, isChange)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            MLog.e("$cls.showCountMenuItem():", e.message)
        }
    }

    /**
     * Only TextView action views are styled. isChange with a non-negative count draws the badge
     * background behind white digits, and the negative padding pulls the text over the drawable.
     * Otherwise the text is green: the count, or "?" when the count is negative.
     */
    private fun showCountBadgeMenuItem(mit: MenuItem?, cnt: Int, isChange: Boolean) {
        try {
            (mit?.actionView as? TextView?)?.let {
                it.text = ""
                it.gravity = Gravity.CENTER_VERTICAL
                it.setTypeface(null, Typeface.BOLD)
                it.setPadding(0, 0, 25, 0) // right

                if (isChange && cnt >= 0) {
                    val resID = net.peltetor.liw3.R.drawable.count_task_badge_bg
                    it.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, resID, App.instance.theme), null, null, null)
                    it.setTextColor(ContextCompat.getColor(this, R.color.white))
                    it.text = String.format(Locale.getDefault(), "%d", cnt)
                    it.compoundDrawablePadding = -45
                } else {
                    it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    if (cnt >= 0) {
                        it.setTextColor(ContextCompat.getColor(this, com.renvenor.dialogs.R.color.green_800))
                        it.text = cnt.toString()
                    } else {
                        it.setTextColor(ContextCompat.getColor(this, com.renvenor.dialogs.R.color.green_800))
                        it.text = "?"
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            MLog.e("$cls.showCountBadgeMenuItem():", e.message)
        }
    }

    /**
     * Item ids and orders are list indices. Three routes become ids 0, 1 and 2, each titled "name
     * (numRout)". An empty list leaves the submenu cleared with no items, and the map is cleared
     * first so stale ids stop matching.
     */
    private fun fillRouteGroup(navigationView: NavigationView, listRoute: List<RouteEntity>) {
        Log.d("LAA", "fillRouteGroup() Start")
        try {
            routeMenuItems.clear()
            navigationView.menu.findItem(net.peltetor.liw3.R.id.menu_route_list_item)?.let { mit ->
                var index = 0
                mit.subMenu?.let { sm ->
                    sm.clear()
                    if (listRoute.isNotEmpty()) {
                        listRoute.forEach { route ->
                            routeMenuItems[index] = route
                            sm.add(Menu.FIRST, index, index, "${route.name} (${route.numRout})").apply {
                                actionView = TextView(this@MainActivity)
                                // fillRouteGroup passes false, so route counts never get the badge
                                // background; they show in plain green, or as "?" while no day is
                                // selected.
                                showCountMenuItem(this, route.numPoint, false)
                            }
                            index++
                        }
                        // Exclusive checkable, so only one route at a time appears selected.
                        sm.setGroupCheckable(Menu.FIRST, true, true)
                        sm.setGroupEnabled(Menu.FIRST, true)
                        navigationView.setCheckedItem(lastSelectedRouteMenuItemId)
                    }
                }
            }
        } catch (e: Exception) {
            MLog.e("$cls.fillRouteGroup()", e.message)
        }
    }

    /**
     * Replaces any earlier photo receiver. On completion the receiver unsubscribes itself, records
     * the photo as a FileEntity linked to the task, and saves it with the success callback. On
     * error the error is logged and the caller's onError is invoked.
     */
    fun subscribePhotoReceiver(
        taskGUID: UUID,
        workID: Int?,
        workIDX: Int?,
        fieldID: Long?,
        onSuccess: ((fileEntity: FileEntity) -> Unit),
        onError: ((ex: Throwable) -> Unit)
    ) {
        this.photoGuid = taskGUID
        this.photoReceiver?.unsubscribeReceiver()
        val callback = object : ResultReceiver.Companion.BroadcastCallback {
            override fun onComplete(camFileInfo: CameraFileInfo) {
                this@MainActivity.photoReceiver?.unsubscribeReceiver()
                // записываем метаданные файла в БД
                val fileEntity = FileEntity().apply {
                    id = UUID.fromString(camFileInfo.uuid)
                    taskId = taskGUID
                    workId = workID
                    workIdx = workIDX
                    fieldId = fieldID
                    title = camFileInfo.uuid.toString()
                    fileExt = camFileInfo.fileExt.toString()
                    status = MyFileStatus.FOR_SEND
                    linkGid = taskGUID
                    // A field id links the file to the task field; without one, it is linked to
                    // the task itself.
                    linkObjType = (if (fieldID == null) ELinkType.TO_TASK else ELinkType.TO_TASK_FIELD).code
                    size = camFileInfo.size!!
                    val userEntity = MyGlobal.UserEntity_get()
                    this.agentGuid = userEntity.userId
                    agentId = userEntity.agentId
                }

                // onCompleteCallback gets onSuccess and the new entity and produces the callback
                // that saveFileInDb calls with the save result.
                saveFileInDb(fileEntity, onCompleteCallback(onSuccess, fileEntity))
            }

            override fun onError(ex: Throwable) {
                MLog.e("${this@MainActivity.cls}.subscribePhotoReceiver()", ex.message)
                onError.invoke(ex)
            }
        }

        this.photoReceiver = ResultReceiver(applicationContext, callback)
        this.photoReceiver?.subscribeReceiver()
    }

    /**
     * Adds the company and connection from the current user before saving. The save runs as a
     * suspending call on the main scope, and onComplete receives its Boolean result. If an
     * exception occurs before the launch, it is logged and onComplete is never called.
     */
    fun saveFileInDb(data: FileEntity, onComplete: ((success: Boolean) -> Unit)) {
        try {
            data.companyId = MyGlobal.UserEntity_get().companyID
            data.connection = MyGlobal.UserEntity_get().fileInfo // Свойство у юзера
            data.status = MyFileStatus.FOR_SEND
            // The file time is the selected day unless no day is set or that day equals the
            // current nowDateUtc millis, in which case the current UTC time is used. Status is
            // forced to FOR_SEND whatever the caller set.
            if (activityViewModel.curDay.value != null && activityViewModel.curDay.value != MyTimeUtils.nowDateUtc().timeInMillis) {
                data.tim = activityViewModel.curDay.value!!
            } else {
                data.tim = MyTimeUtils.getUTC()
            }
            lifecycleScope.launch(Dispatchers.Main) {
                onComplete(RepositoryDB.suspSaveAttachmentToDB(data))
            }
        } catch (e: Exception) {
            Log.e("LAA", "MainActivity.saveFileInDb() " + e.message)
        }
    }

    private fun checkSim() {
        // Without the service or the READ_PHONE_STATE permission, the method returns and
        // app.simString keeps its previous value.
        val sm: SubscriptionManager? = application.getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
        if (sm == null) return
        if (ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val app = App.instance
        val simSub = sm.activeSubscriptionInfoList
        // Each SIM becomes "label carrier number", with slot 0 labelled primary and any other slot
        // secondary, and entries are joined by "; ". A missing carrier or number leaves an empty
        // gap, and a null list gives an empty string.
        app.simString = simSub?.joinToString("; ") {
            "${getString(if (it.simSlotIndex == 0) R.string.primary else R.string.secondary)} ${it.carrierName ?: ""} ${it.number ?: ""}"
        }?.trim() ?: ""
    }

    /**
     * The payment flow runs on the main dispatcher within the activity's lifecycle scope.
     */
    fun startPay(paymentSystem: PaymentSystem, data: APaymentData) {
        lifecycleScope.launch(Dispatchers.Main) {
            startPaymentFlow(paymentSystem, data)
        }
    }

    /**
     * The check flow receives the activity along with the task, work index, field number and
     * credentials.
     */
    fun startCheck(paymentSystem: PaymentSystem, checkPaymentType: CheckPaymentType, task_guid: UUID, work_idx: Int, field_number: Int, login: String, password: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            startCheckFlow(task_guid, work_idx, field_number, paymentSystem, this@MainActivity, checkPaymentType, login, password)
        }
    }

    fun changeDebugInfoData() {
    }
}
