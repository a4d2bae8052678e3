/*
 * Shows the user's tasks in a list split into three tabs, feeds that list from view-model
 * LiveData, and keeps a count badge on each tab. It restores the list's scroll position from a
 * shared global after each data update, tab switch or badge change. onCreateView must fill
 * tabColors and the binding before onViewCreated, which creates the adapter, wires the tabs and
 * registers the observers. Each task row has a popup menu for calls, navigation and the task map.
 * Phone permissions are requested through a launcher registered in init. A sliding panel hosts a
 * child map fragment, which is created for whichever map provider the view model reports.
 */
package net.peltetor.liw3.ui.fragment.task_list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.MapTypes
import net.peltetor.liw3.databinding.FragmentTaskList2Binding
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.map.IMapCallback
import net.peltetor.liw3.map.fragment.GoogleMapFragment
import net.peltetor.liw3.map.fragment.OSMapFragment
import net.peltetor.liw3.map.fragment.YandexMapFragment
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.ui.activity.From
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.utils.PermissionUtil
import java.util.UUID

class TaskListFragment : Fragment()
{
    companion object {
        /**
         * Bundle key for the selected tab index; onSaveInstanceState writes it and onCreateView
         * reads it back.
         */
        private const val CURRENT_TAB_INDEX_KEY = "CURRENT_TAB_INDEX_KEY"
        private const val MAP_TAG = "MAP_TAG"
    }

    /**
     * Prefix for the tags passed to MLog in this class.
     */
    val cls = "TaskListFragment"

    private lateinit var binding: FragmentTaskList2Binding
    /**
     * 0, 1 and 2 select the WORK, DONE and PROBLEM adapter tabs in changeTab. The same value is
     * also an index into tabColors.
     */
    private var currentTabIndex = 0
    /**
     * onViewCreated sets the three tab references so the badge observer can update counts later. A
     * tab that getTabAt does not return stays null, and its badge is then skipped.
     */
    internal var workTab: TabLayout.Tab? = null
    internal var doneTab: TabLayout.Tab? = null
    internal var problemTab: TabLayout.Tab? = null
    /**
     * Created only when MyGlobal is not empty; changeTab and the observers in onViewCreated need
     * it to be initialized.
     */
    private lateinit var taskListAdapter: TaskListAdapter
    internal val activityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Filled in onCreateView in the order current, done, canceled, so index 0 to 2 matches the tab
     * position. Every lookup uses tab.position or currentTabIndex.
     */
    private val tabColors = ArrayList<Int>()
    private var mapType: MapTypes = MapTypes.GOOGLE
    private var optionPart = ""
    /**
     * Assigned in init because registerForActivityResult must be called before the fragment is
     * created. The result arrives in the lambda below.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    private val positionKey = "Task-List-Position"

    init
    {
        // Регистрируем обратный вызов для запроса разрешений
        requestPermissionLauncher = this.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions: Map<String, Boolean> ->
            try {
                // The shared list is cleared first so that it holds only the denials from this
                // result, not earlier ones.
                PermissionUtil.mandatoryPermissions.clear()
                // Keeps only denied entries. The second filter logs each of them and always
                // returns true, so it drops nothing.
                val permissionList = permissions
                    .filter { !(it.value) }
                    .filter {
                        Log.e("KSV", "${it.key} = ${it.value}"); true
                    }

                // A denial counts as mandatory unless it is listed in optionalPermissions. For
                // example, a denied permission that is absent from that list is added and later
                // triggers the dialog.
                permissionList.forEach {
                            if (!PermissionUtil.optionalPermissions
                                    .contains(it.key)) {
                                PermissionUtil.mandatoryPermissions
                                    .add(it.key)
                            }
                        }

                // The dialog appears only when at least one mandatory permission was denied; a
                // result where only optional permissions were denied shows nothing.
                if (PermissionUtil.mandatoryPermissions.isNotEmpty()) {
                    // Не выдано разрешение. Показываем диалоговое окно для открытия настроек разрешений приложения
                    val permissionsNotGranted = permissions.filter { !(it.value) }

                    // Диалоговое окно с выбором перейти к настройкам или закрыть
                    val alertDialoge = AlertDialog.Builder(requireContext())

                    alertDialoge.setTitle(resources.getString(R.string.missing_permissions_title))
                    // Keeps the text after the last dot, so "android.permission.CALL_PHONE" is
                    // shown as "CALL_PHONE". A name with no dot, or one that ends in a dot, is
                    // shown whole. Names are joined one per line.
                    val deniedPermissionsList2 = PermissionUtil.mandatoryPermissions.joinToString("\n") {
                        val dot = it.lastIndexOf('.')
                        if (dot != -1 && dot + 1 < it.length) it.substring(dot + 1) else it
                    }.trim()
                    alertDialoge.setMessage("2: ${resources.getString(R.string.missing_permissions_message)} \n\n $deniedPermissionsList2\n")
                    // Not cancelable, so the user has to press one of the two buttons.
                    alertDialoge.setCancelable(false)

                    alertDialoge.setPositiveButton(R.string.dlg_button_setting) { dialog, _ ->
                        val aval = activity
                        // activity can be null if the fragment was detached while the dialog was
                        // open; then the button only dismisses the dialog.
                        if (aval != null) {
                            // Opens the system page with this app's details, identified by a
                            // "package" URI, where the user can grant the missing permissions.
                            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package",
                                aval.packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }
                        dialog.dismiss()
                    }

                    alertDialoge.setNegativeButton(R.string.dlg_button_close) { dialog, _ ->
                        dialog.dismiss()
                    }

                    alertDialoge.create()
                    alertDialoge.show()
                }
            }
            catch (e: Exception)
            {
                MLog.e(
                    "LauncherFragment.registerForActivityResult()", e.message.toString()
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        try {
            // After recreation this restores the tab the user had open. On first creation the
            // index stays 0.
            if (savedInstanceState != null) {
                currentTabIndex = savedInstanceState.getInt(TaskListFragment.CURRENT_TAB_INDEX_KEY)
            }

            // The order of these three calls fixes which color belongs to which tab position.
            tabColors.add(ContextCompat.getColor(requireContext(), R.color.color_tab_current))
            tabColors.add(ContextCompat.getColor(requireContext(), R.color.color_tab_done))
            tabColors.add(ContextCompat.getColor(requireContext(), R.color.color_tab_canceled))

            binding = FragmentTaskList2Binding.inflate(inflater, container, false)
            // Ties data-binding updates to the view's lifecycle rather than the fragment's.
            binding.lifecycleOwner = viewLifecycleOwner

        }
        catch (e: Exception)
        {
            MLog.e(
                cls + ".FaskListFragment",
                "onCreateView() " + e.message
            )
        }

        return binding.root
    }


    /**
     * Builds the map fragment for the given provider, with a callback that sends task taps to
     * LoadEditTask and navigation requests to navigator with the tapped position. UUID.fromString
     * throws on a GUID that is not well formed. For any other MapTypes value, no fragment is
     * created and completion is never called.
     */
    private fun intFragment(mapType: MapTypes, oldFragment: Fragment?, completion: (f:Fragment) -> Unit) {
        when (mapType) {
            MapTypes.YANDEX -> changeFragment(
                YandexMapFragment(object : IMapCallback {
                    override fun onTaskRequest(taskGuid: String) { activityViewModel.LoadEditTask(UUID.fromString(taskGuid)) }
                    override fun onNavigationRequest(
                        taskGuid: String,
                        position: LatLng
                    ) { activityViewModel.navigator(position) }
                })
                , oldFragment, completion);
            MapTypes.GOOGLE -> changeFragment(
                GoogleMapFragment(object : IMapCallback {
                    override fun onTaskRequest(taskGuid: String) { activityViewModel.LoadEditTask(UUID.fromString(taskGuid)) }
                    override fun onNavigationRequest(
                        taskGuid: String,
                        position: LatLng
                    ) { activityViewModel.navigator(position) }
                })
                , oldFragment, completion);
            MapTypes.OSM -> changeFragment(
                OSMapFragment(object : IMapCallback {
                    override fun onTaskRequest(taskGuid: String) {
                        activityViewModel.LoadEditTask(UUID.fromString(taskGuid)) }
                    override fun onNavigationRequest(
                        taskGuid: String,
                        position: LatLng
                    ) { activityViewModel.navigator(position) }
                })
                , oldFragment, completion);
            else -> {}
        }
    }

    /**
     * Removes the old map fragment and adds the new one into mapContent in a single transaction.
     * commit() is asynchronous, so completion is passed to runOnCommit and runs only once the
     * transaction has been applied.
     */
    private fun changeFragment(f: Fragment, oldFragment: Fragment?, completion: (f:Fragment) -> Unit) {
        val fm = childFragmentManager.beginTransaction()
        if (oldFragment != null) fm.remove(oldFragment)
        fm.add(binding.mapContent.id, f, tag)
        fm.runOnCommit { completion(f) }
        fm.commit()
        return
    }

    /**
     * Looks up the child fragment that is already in mapContent and replaces it only when its type
     * does not match the requested provider. If the type already matches, nothing is done and
     * completion is not called. If the container is empty, a new fragment is added.
     */
    private fun showMapFragment(mapType: MapTypes, completion: () -> Unit)
    {
        val fragment = childFragmentManager.findFragmentById(binding.mapContent.id)
        if (fragment != null ) {
            val needChangeFragment =
                when (fragment) {
                    is OSMapFragment -> mapType != MapTypes.OSM
                    is YandexMapFragment -> mapType != MapTypes.YANDEX
                    is GoogleMapFragment -> mapType != MapTypes.GOOGLE
                    else -> true
                }
            if (needChangeFragment) {
                intFragment(mapType, fragment) {
                    completion()
                }
            }
        } else {
            intFragment(mapType, null) {
                completion()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MLog.d("LAA","TaskListFragment.onViewCreated() Start")
        try {
            // Without the global user data, the fragment does not build the list and goes to login
            // instead.
            if (!MyGlobal.isEmpty())
            {
                // A row tap stores its position in the shared MyGlobal.taskListPosition so that
                // restoreListPosition returns to that row later, then opens the task for editing.
                val onClickListener = TaskListAdapter.Companion.OnClickListener { it, pos ->

                    MLog.d(
                        "${activityViewModel.cls}" +
                                ".onViewCreated()", "Companion.OnClickListener"
                    )

                    MyGlobal.taskListPosition.set(pos)

                    activityViewModel.LoadEditTask(
                        it.id
                    )
                }


                val onPopupClickListener = TaskListAdapter.Companion.OnPopupClickListener { it, pos, vv ->

                    showPopupMenu(it, vv)
                }

                taskListAdapter = TaskListAdapter(
                    activityViewModel,
                    MyGlobal.UserEntity_get(),
                    onClickListener,
                    onPopupClickListener
                )

                // Points the adapter at the tab taken from currentTabIndex, which may have been
                // restored from the bundle.
                changeTab()

                activityViewModel.showTasksUiHandler.taskSettingsChanged.observe(
                    viewLifecycleOwner
                ) {
                    // The flag is reset to false so each change is handled once. Posting false
                    // calls this observer again, but that call skips the branch.
                    if (it == true) {
                        activityViewModel.showTasksUiHandler.taskSettingsChanged.postValue(false)
                        taskListAdapter.userParams = MyGlobal.UserEntity_get()
                        taskListAdapter.notifyDataSetChanged()
                    }
                }



                //Сразу запускаем обсервера показывающего полученный список,
                activityViewModel.showTasksUiHandler.tasks.observe(viewLifecycleOwner) { it ->
                    it?.let {
                        try {
                            taskListAdapter.updateData(
                                it.get(TaskListAdapter.Tabs.WORK) ?: listOf(),
                                it.get(TaskListAdapter.Tabs.DONE) ?: listOf(),
                                it.get(TaskListAdapter.Tabs.PROBLEM) ?: listOf()
                            )
                            {
                                restoreListPosition()
                            }
                        }
                        catch (e: Exception)
                        {
                            MLog.e(
                                "${activityViewModel.cls}" +
                                        ".onViewCreated()", e.message
                            )
                        }
                    }
                }

                //привязываем обработчик прокрутки (вверх-вниз)
                binding.taskList.layoutManager =
                    LinearLayoutManager(activity)
                binding.taskList.adapter = taskListAdapter
                binding.taskList.addItemDecoration(
                    DividerItemDecoration(
                        binding.taskList
                            .context, DividerItemDecoration.VERTICAL
                    )
                )

                // The click listener is set only if the view has none yet. It scrolls smoothly to
                // the last item and does nothing when the list is empty.
                if (!binding.ivScrollDown.hasOnClickListeners()) {
                    binding.ivScrollDown.setOnClickListener {
                        if (taskListAdapter.itemCount > 0) {
                            binding.taskList
                                .smoothScrollToPosition(taskListAdapter.itemCount - 1)
                        }
                    }
                }

                // Switching to a different tab updates the adapter. The indicator color and the
                // scroll restore run on every selection, including the first one.
                binding.tabs.addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            if (currentTabIndex != tab.position) {
                                currentTabIndex = tab.position

                                changeTab()
                            }
                            binding.tabs.setSelectedTabIndicatorColor(
                                tabColors[tab.position])
                            restoreListPosition()
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) {}
                        override fun onTabUnselected(tab: TabLayout.Tab) {}
                    }
                )


                // Each of the three tabs gets a badge only once, colored by its position and
                // hidden until a count arrives. The tab is then kept for setBadge.
                binding.tabs.getTabAt(0)?.let { tab ->

                    if (tab.badge == null) {

                        val badge = tab.getOrCreateBadge()
                        badge.backgroundColor =
                            tabColors[tab.position]
                        badge.isVisible = false

                    }
                    workTab = tab
                }

                binding.tabs.getTabAt(1)
                    ?.let { tab ->
                        if (tab.badge == null) {
                            val badge =
                                tab.getOrCreateBadge()
                            badge.backgroundColor =
                                tabColors[tab.position]
                            badge.isVisible = false
                        }
                        doneTab = tab
                    }

                binding.tabs.getTabAt(2)
                    ?.let { tab ->
                        if (tab.badge == null) {
                            val badge =
                                tab.getOrCreateBadge()
                            badge.backgroundColor =
                                tabColors[tab.position]
                            badge.isVisible = false
                        }
                        problemTab = tab
                    }

                // Selects the restored tab. The listener sees an index equal to currentTabIndex
                // and skips changeTab. The color is also set here in case the tab was already
                // selected and the listener did not fire.
                with(binding.tabs) {
                    getTabAt(currentTabIndex)?.let {
                        selectTab(it)
                        setSelectedTabIndicatorColor(tabColors[currentTabIndex])
                    }
                }


                // The progress value and progress text come from the view model; the text is shown
                // both in the progress bar and in the warnings view.
                activityViewModel.progressVal.observe(viewLifecycleOwner) {
                    binding.progressbar.progressBarLinear.progress = it
                }
                activityViewModel.progressTxt.observe(viewLifecycleOwner) {
                    binding.progressbar.tvProgressText.text = it
                    binding.tvWarnings.text = it
                }
            } else {

                Log.e("LAA", "TaskListFragment.onViewCreated() MyGlobal.isEmpty()")
                // Clears the stored session and turns off auto-login before going to login, so the
                // app does not sign in again with the old session.
                val launcherEntity = LauncherEntity().getInstance(requireContext().applicationContext)
                launcherEntity.sessionId = Const.EMPTY_GUID
                launcherEntity.isAutoLogin=false
                activityViewModel.gotoLogin()
            }
            // Registered in both branches. Each count is applied to its own tab, and the scroll
            // position is restored after every change.
            activityViewModel.showTasksUiHandler.badge.observe(viewLifecycleOwner) { taskCounterEntity ->
                taskCounterEntity?.let { counters ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        workTab?.let { setBadge(it, counters.current) }
                        doneTab?.let { setBadge(it, counters.done) }
                        problemTab?.let { setBadge(it, counters.problem) }
                    }
                    restoreListPosition()
                }
            }
            activityViewModel.menuIsVisible.value = true

            // The panel cannot be dragged and has no shadow, so only the anchor click below opens
            // or closes it.
            binding.slidingLayout.isTouchEnabled = false
            binding.slidingLayout.shadowHeight = 0

            // On each tap, first makes sure the map fragment matches the view model's current map
            // type. Then it toggles the panel: COLLAPSED becomes EXPANDED, and any other state
            // becomes COLLAPSED.
            binding.anchor.setOnClickListener {
                showMapFragment(activityViewModel.getMapType()) {}
                with(binding.slidingLayout) {
                    panelState = if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        SlidingUpPanelLayout.PanelState.EXPANDED
                    } else {
                        SlidingUpPanelLayout.PanelState.COLLAPSED
                    }
                }
            }
            // Runs on every view creation, so the soft keyboard does not open over the list.
            hideKeyboard()
        }
        catch (e: Exception) {
            MLog.e(
                cls + ".onViewCreated()",
                e.message
            )
        }
    }

    /**
     * The popup uses the PopupMenu1 theme. Calls go ahead only when the call permissions are
     * already granted; otherwise the missing ones are requested and the launcher callback in init
     * handles the result.
     */
    private fun showPopupMenu(taskEntity: TaskEntity, view: View) {
        val ctx = ContextThemeWrapper(activity,R.style.PopupMenu1)
        val popupMenu = PopupMenu(ctx, view)

        popupMenu.inflate(R.menu.task_popup_menu)

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // Does nothing when the task has no phone number.
                R.id.action_call_customer ->{
                    // Обработка нажатия на пункт "Звонок заказчику"
                    taskEntity.phone?.let { contactNumber ->
                        val cellCallPhoneLogPermission =
                            PermissionUtil.
                            getNotGrantedCallPhoneLogPermissions(requireActivity())
                        // Call-log permissions that have not been granted are only stored in the
                        // view model; they do not block the call.
                        activityViewModel.notGrantedPhoneLog = cellCallPhoneLogPermission.toMutableList()
                        val cellCallPhonePermission =
                            PermissionUtil.
                            getNotGrantedCallPhonePermissions(requireActivity())
                        if (cellCallPhonePermission.isEmpty()) {
                            // The number is trimmed first. contactName.toString() turns a null
                            // name into the text "null".
                            activityViewModel.startCall(ctx,contactNumber.trim(),taskEntity.contactName.toString(), taskEntity.id)

                        } else {
                            requestPermissionLauncher.launch(
                                cellCallPhonePermission.toTypedArray()
                            )
                        }
                    }
                }
                R.id.action_call_dispatcher-> {
                    val dispPhoneLogPermission =
                        PermissionUtil.
                        getNotGrantedCallPhoneLogPermissions(requireActivity())
                    activityViewModel.notGrantedPhoneLog = dispPhoneLogPermission.toMutableList()
                    val dispPhonePermission =
                        PermissionUtil.
                        getNotGrantedCallPhonePermissions(requireActivity())
                    if (dispPhonePermission.isEmpty()) {
                        // The dispatcher call uses the context of the tapped row's view instead of
                        // the themed popup context.
                        activityViewModel.dispatcherCall(view.context)

                    } else {
                        requestPermissionLauncher.launch(
                            dispPhonePermission.toTypedArray()
                        )
                    }
                }
                R.id.action_navigation -> {
                    // Passes the coordinates of the task's address to navigator.
                    activityViewModel.navigator(taskEntity.address.coord)
                }
                R.id.action_task_map -> {
                    try {
                        // The marker is posted before the navigation request, so it is already set
                        // when the task map is opened for this task id.
                        activityViewModel.postMarkerForTaskMap(taskEntity)
                        activityViewModel.navigateToTaskMap.postValue(
                            taskEntity.id.toString()
                        )
                    }
                    catch (e: Exception) {
                        MLog.e(
                            cls + ".showPopupMenu()",
                            e.message
                        )
                    }
                }
            }
            // The listener returns false for every item.
            false
        }

        // The menu is shown through MenuPopupHelper instead of popupMenu.show() so that the item
        // icons can be forced visible.
        MenuPopupHelper(requireContext(), popupMenu.menu as MenuBuilder, view).let {
            it.setForceShowIcon(true)
            it.show() // Показываем всплывающее меню
        }
    }


    // Ждём окончания расчёта разметки списка и восстанавливаем сохранённую позицию прокрутки
    fun restoreListPosition() = CoroutineScope(Dispatchers.Main).launch {
        // Runs on the main dispatcher and returns the launched Job. It waits while the
        // RecyclerView is computing its layout and then jumps, without animation, to the row saved
        // in MyGlobal.taskListPosition by the last row tap.
        try {
            while (binding.taskList.isComputingLayout)
            { Log.d("REC_LOCATION", "waiting!")}

            val newPos = MyGlobal.taskListPosition.get()
            binding.taskList.scrollToPosition(newPos)


        }
        catch (e: Exception)
        {
            MLog.e(
                cls + ".restoreListPosition()",
                e.message
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only the tab index. The scroll position is kept in MyGlobal instead.
        outState.putInt(CURRENT_TAB_INDEX_KEY, currentTabIndex)
    }

    /**
     * If the last task was opened from the camera, returning to this screen posts a request to
     * open that task again.
     */
    override fun onResume() {
        super.onResume()
        val w = activityViewModel.openedTaskData
        if (w != null && w.from == From.CAMERA) {
            activityViewModel.navigateToTask.postValue(w.taskUUID.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activityViewModel.showTasksUiHandler.taskSettingsChanged.removeObserver { }
        activityViewModel.showTasksUiHandler.tasks.removeObserver { }
        activityViewModel.progressVal.removeObserver { }
        activityViewModel.progressTxt.removeObserver { }
    }

    /**
     * Asks the window to keep the soft keyboard hidden while this screen is shown.
     */
    private fun hideKeyboard() {
        requireActivity().window
            .setSoftInputMode(
                WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_ALWAYS_HIDDEN
            )
    }

    /**
     * Switches to the main dispatcher. A count of 0 resets and hides the badge, and any other
     * count, including a negative one, is shown. Nothing happens for a null tab or a tab without a
     * badge, and errors are only logged.
     */
    private suspend fun setBadge(tab: TabLayout.Tab?, size: Int) {
        withContext(Dispatchers.Main)
        {
            try {
                tab?.let {
                    if (size == 0) {
                        with(tab.badge) {
                            this?.number = 0
                            this?.isVisible = false
                        }
                    } else {
                        with(tab.badge) {
                            this?.number = size
                            this?.isVisible = true
                        }
                    }
                }
            }
            catch (e: Exception)
            {
                MLog.e(
                    cls + ".setBadge",
                    e.message
                )
            }
        }
    }

    /**
     * Maps the tab index to the adapter's tab. Any other index is only logged, and the adapter
     * keeps its current tab.
     */
    private fun changeTab() {
        when (currentTabIndex) {
            0 -> taskListAdapter.changeTab(TaskListAdapter.Tabs.WORK)
            1 -> taskListAdapter.changeTab(TaskListAdapter.Tabs.DONE)
            2 -> taskListAdapter.changeTab(TaskListAdapter.Tabs.PROBLEM)
            else -> MLog.e(cls + ".changeTab","Неизвестный индекс вкладки")
        }
    }
}
