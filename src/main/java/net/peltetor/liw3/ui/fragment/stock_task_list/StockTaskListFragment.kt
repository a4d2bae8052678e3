/*
 * Shows the stock ("borse") task list in a RecyclerView, with a sliding panel above it that hosts
 * a map child fragment. From onStart to onStop a collector on RepositoryDB.observerBursaCount
 * runs, and each emission calls putDataToAdapter. That call reloads the tasks, sends them to the
 * map markers and the adapter, and scrolls back to the position saved in
 * MyGlobal.borseListPosition. Item clicks save that position and open the task for editing. The
 * popup menu can take a task onto a route through the BorsaToRoute dialog, then sends the request
 * with RequestLIW or RequestTIM. onViewCreated must create the adapter before onStart can start
 * the collector.
 */
package net.peltetor.liw3.ui.fragment.stock_task_list

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.cancellable
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connComon.enums.MapTypes
import net.peltetor.liw3.connLiw.RequestLIW
import net.peltetor.liw3.connTim.RequestTIM
import net.peltetor.liw3.databinding.FragmentStockTaskListBinding
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.map.IMapCallback
import net.peltetor.liw3.map.fragment.GoogleMapFragment
import net.peltetor.liw3.map.fragment.OSMapFragment
import net.peltetor.liw3.map.fragment.YandexMapFragment
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.ui.fragment.task_list.TaskListAdapter
import net.peltetor.liw3.utils.MyTimeUtils

class StockTaskListFragment : Fragment() {
    /**
     * Prefix for MLog tags, giving names such as "StockTaskListFragment.putDataToAdapter".
     */
    val cls = "StockTaskListFragment"
    private lateinit var binding: FragmentStockTaskListBinding
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private lateinit var adapter: StockTaskListAdapter
    /**
     * Non-null only while the collector started in onStart is running; the null check there keeps
     * a second collector from starting.
     */
    private var jobBursaCount: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = FragmentStockTaskListBinding.inflate(inflater, container, false)
        // The layout binds directly to the activity-scoped MainActivityViewModel, and the
        // lifecycle owner lets its LiveData expressions follow the view's lifecycle.
        view.lifecycleOwner = viewLifecycleOwner
        view.viewModel = activityViewModel
        binding = view
        return binding.root
    }

    @SuppressLint("FragmentLiveDataObserve", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("LAA", "StockTaskListFragment.onViewCreated() Start")

        // Returning here leaves adapter uninitialized, so onStart never starts the collector and
        // the list stays empty.
        if (MyGlobal.isEmpty()) {
            MLog.e("$cls.onViewCreated", "MyGlobal.isEmpty()")
            return
        }
        val myTasks = binding.taskList
        val myUser = MyGlobal.UserEntity_get()

        //region TaskListAdapter

        adapter = StockTaskListAdapter(
            activityViewModel, myUser,
            StockTaskListAdapter.Companion.OnClickListener { task, listPosition ->
                MyGlobal.borseListPosition.set(listPosition)
                // The position saved just above is what restoreListPosition scrolls back to after
                // the next reload.
                activityViewModel.LoadEditTask(task.id)
            }, TaskListAdapter.Companion.OnPopupClickListener { task, listPosition, imageV ->
                MyGlobal.borseListPosition.set(listPosition)
                // The menu is anchored to the tapped icon view, and its actions use this task.
                showPopupMenu(task, imageV)
            })


        myTasks.layoutManager = LinearLayoutManager(activity)
        myTasks.adapter = adapter
        myTasks.addItemDecoration(DividerItemDecoration(binding.taskList.context, DividerItemDecoration.VERTICAL))

        // scroll list to down
        if (!binding.ivScrollDown.hasOnClickListeners()) {  // чтоб при повторной инициализации не дублировать
            binding.ivScrollDown.setOnClickListener {
                // With an empty list, itemCount - 1 would be -1, so the scroll only happens when
                // there is at least one item; with 5 items it goes to position 4.
                if (adapter.itemCount > 0)
                    myTasks.smoothScrollToPosition(adapter.itemCount -1)
            }
        }

        // The panel cannot be dragged; it moves only through the anchor click below.
        binding.slidingLayout.isTouchEnabled = false
        binding.anchor.setOnClickListener {
            // A map fragment is created only if none exists or the existing one is of another
            // type, so repeated clicks reuse the current map.
            showMapFragment(activityViewModel.getMapType()){}
            // COLLAPSED becomes EXPANDED; every other state, including EXPANDED and ANCHORED,
            // becomes COLLAPSED.
            binding.slidingLayout.panelState = if (binding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED)
                    SlidingUpPanelLayout.PanelState.EXPANDED else SlidingUpPanelLayout.PanelState.COLLAPSED

        }
    }       //endregion



    /**
     * Runs on a new main-thread scope that is not tied to the fragment lifecycle, and the handler
     * only logs failures. It jumps with scrollToPosition, without animation, to the index saved in
     * MyGlobal.borseListPosition.
     */
    fun restoreListPosition(): Job {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Log.e("LAA", "TaskListFragment.restoreListPosition() " + exception.message)
        }
        return CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
            while (binding.taskList.isComputingLayout) {
                Log.d("REC_LOCATION", "waiting!" )
            }
            binding.taskList.scrollToPosition(MyGlobal.borseListPosition.get())
        }
    }

    //region Функции карты

    private fun showMapFragment(mapType: MapTypes, onComplete: () -> Unit) {
        // Получаем текущий фрагмент
        val currentFragment = childFragmentManager.findFragmentById(binding.mapContentStock.id)

        // If the existing fragment already matches, nothing changes and onComplete is not called.
        // For example, an OSMapFragment with mapType GOOGLE gives false and is replaced.
        if (currentFragment != null) {
            // Проверяем, соответствует ли тип текущего фрагмента переданному значению
            val isCurrentFragmentOfType = when (currentFragment) {
                is OSMapFragment -> mapType == MapTypes.OSM
                is YandexMapFragment -> mapType == MapTypes.YANDEX
                is GoogleMapFragment -> mapType == MapTypes.GOOGLE
                else -> false
            }
            // Если текущий фрагмент не соответствует типу, заменяем его на новый
            if (!isCurrentFragmentOfType) intFragment(mapType, currentFragment){ onComplete() }
        } else intFragment(mapType, null){ onComplete() }
    }

    /**
     * Every branch passes the map an IMapCallback whose task requests open editing and whose
     * navigation requests go to the view model's navigator. UUID.fromString throws
     * IllegalArgumentException on a malformed guid. Any other map type adds no fragment and never
     * calls onComplete.
     */
    private fun intFragment(mapType: MapTypes, currentFragment: Fragment?, onComplete: (Fragment) -> Unit){
        when (mapType) {
            MapTypes.YANDEX -> {
                changeFragment(
                    YandexMapFragment(object : IMapCallback{
                        override fun onTaskRequest(taskGuid: String) {
                            activityViewModel.LoadEditTask(UUID.fromString(taskGuid))
                        }
                        override fun onNavigationRequest(taskGuid: String, position: LatLng) {
                            activityViewModel.navigator( position)
                        }
                    }), currentFragment) { fragment ->  onComplete(fragment) }
            }

            MapTypes.GOOGLE -> {
                changeFragment(
                    GoogleMapFragment(object : IMapCallback {
                        override fun onTaskRequest(taskGuid: String) {
                            activityViewModel.LoadEditTask(UUID.fromString(taskGuid))
                        }
                        override fun onNavigationRequest(taskGuid: String, position: LatLng) {
                            activityViewModel.navigator( position)
                        }
                    }), currentFragment) { fragment -> onComplete(fragment)}
            }

            MapTypes.OSM -> {
                changeFragment(
                    OSMapFragment(object : IMapCallback {
                        override fun onTaskRequest(taskGuid: String) {
                            activityViewModel.LoadEditTask(UUID.fromString(taskGuid))
                        }
                        override fun onNavigationRequest(taskGuid: String, position: LatLng) {
                            activityViewModel.navigator( position)
                        }
                    }), currentFragment) { fragment -> onComplete(fragment)}
            }

            else -> {}
        }
    }


    /**
     * Removing and adding in one transaction means the container never holds two maps at once.
     * commit() is asynchronous, so onComplete runs from runOnCommit only after the transaction has
     * executed.
     */
    private fun changeFragment(newFragment: Fragment, oldFragment: Fragment?, onComplete: (Fragment) -> Unit) {
        val transaction = childFragmentManager.beginTransaction()
        oldFragment?.let { transaction.remove(it) }
        transaction.add(binding.mapContentStock.id, newFragment, this.tag)
        transaction.runOnCommit { onComplete(newFragment) }
        transaction.commit()
    }


    //endregion


    override fun onStart() {
        super.onStart()
        // Both checks are needed: the Job check prevents a duplicate collector, and the adapter
        // check skips the case where onViewCreated returned early.
        if (jobBursaCount == null && ::adapter.isInitialized) {
            // The collector runs in viewModelScope, which outlives this fragment, so only onStop
            // ends it; each emitted value is ignored and triggers a full reload.
            jobBursaCount = activityViewModel.viewModelScope.launch(Dispatchers.Main) {
                RepositoryDB.observerBursaCount().cancellable().collect { putDataToAdapter() }
            }
        }
    }

    override fun onStop() {
        // Cancelling here stops list reloads; the collector is started again in onStart.
        jobBursaCount?.cancel()
        jobBursaCount=null
        super.onStop()
    }


    internal fun putDataToAdapter(){
        // Only the exact value 0L stops the load; a null curDay does not equal 0L, so loading
        // still goes ahead.
        val day = activityViewModel.curDay.value
        if (day == 0L) return
        // Each call opens its own scope that onStop does not cancel, so a reload that has already
        // started still finishes.
        CoroutineScope(Dispatchers.Main).launch {
        try {
            val listTasks =   RepositoryDB.syncSelectBorseTask()
            // The inner handler separates failures in updating the markers or the list from
            // failures in the database query; both are only logged.
            try {
                // The map markers and the list are filled from the same listTasks, so they show
                // the same set of tasks.
                activityViewModel.showTasksUiHandler.addMarkers(listTasks)
                adapter.updateData(listTasks)
                restoreListPosition()
                MLog.d("$cls.putDataToAdapter", "Add to borse ${listTasks.size}")
             } catch (ex: java.lang.Exception) {
                MLog.e("$cls.putDataToAdapter", ex.message)
            }
        } catch (ex: java.lang.Exception) {
            MLog.e("$cls.putDataToAdapter", ex.message)
        }
        }
    }



    @SuppressLint("RestrictedApi")
    private fun showPopupMenu(item: TaskEntity, view: View) {
        // The style wrapper gives the popup the PopupMenu1 theme.
        val wrapper = ContextThemeWrapper(activity, R.style.PopupMenu1)
        val popupMenu1 = PopupMenu(wrapper, view)
        popupMenu1.inflate(R.menu.task_burse_popup_menu)

        popupMenu1.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.action_get_from_burse -> {
                    requestBurseAddition(requireContext(), item.id)
                }
                R.id.action_navigation -> {
                    activityViewModel.navigator( item.address.coord)
                }
                R.id.action_task_map -> {
                    try {
                        activityViewModel.postMarkerForTaskMap(item)
                        activityViewModel.navigateToTaskMap.postValue(item.id.toString())
                    } catch (ex: Exception) {
                        MLog.e("$cls.onBindViewHolder() 1", ex.message)
                    }
                }
            }
            // Returning false reports the click as not consumed.
            false
        }

        // Отображение иконок
        val menuHelper = MenuPopupHelper(
            requireContext(),
            popupMenu1.menu as MenuBuilder,
            view
        )
        // MenuPopupHelper is a restricted AppCompat class, hence the lint suppression. It shows
        // the menu with icons in place of popupMenu1.show().
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
    }

    @SuppressLint("CheckResult")
    fun requestBurseAddition(context: Context, taskId: UUID) {
        try {
            val borseToRoute = BorsaToRoute()
            val listRouts = ArrayList<RouteEntity>()
            activityViewModel.showRoutesUiHandler.routes.value?.forEach { listRouts.add(it) }
            // This callback reads the route fields that the dialog has filled in on the
            // BorsaToRoute instance; a cancelled dialog (false) takes nothing.
            borseToRoute.getDialog(context, listRouts) { res ->
                if (res) AscTaskFromBorse(taskId, borseToRoute.mRoutId, borseToRoute.mRoutIdTIM, borseToRoute.mRouteName, borseToRoute.mTimeRoute)
            }
        } catch (ex: Exception) {
            MLog.e("$cls.requestBurseAddition()", ex.message)
        }
    }

    private fun AscTaskFromBorse(taskId: UUID, routId:UUID, routIdTim: Int, routName: String, routTimeStart: Long) {
        // The session id is read on the calling thread, before the background request starts.
        val launcherEntity = LauncherEntity().getInstance(requireContext())
        val nnn = MyTimeUtils.LocalToString(routTimeStart)
        val mmm = MyTimeUtils.toUTCDateTimeTIM(routTimeStart)
        MLog.d("LAA", " local = $nnn  utc=$mmm")
        // The request runs on an unscoped IO coroutine and its result is discarded. LIW3_0 sends
        // the route UUID and raw start millis; any other format sends the numeric TIM route id,
        // the route name and a UTC date string.
        CoroutineScope(Dispatchers.IO).launch {
            if (App.instance.compilationProtocolFormat == DataSource.LIW3_0)
                RequestLIW.instance.getTaskFromBurse(launcherEntity.sessionId, routId, routTimeStart, taskId )
            else
                RequestTIM.instance.getTaskFromBurse(launcherEntity.sessionId, routIdTim, routName, MyTimeUtils.toUTCDateTimeTIM(routTimeStart), taskId )

        }
    }
}
