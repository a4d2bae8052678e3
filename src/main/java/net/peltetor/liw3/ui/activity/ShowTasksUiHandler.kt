/*
 * Builds the task tabs, map markers and tab badge counters for the route chosen in the main
 * activity, reading tasks from the Room database and publishing results through LiveData.
 * taskListReloadRequire takes the selected route from showRoutesUiHandler, splits its tasks by
 * status into DONE, PROBLEM and WORK lists sorted by pos, turns tasks with real coordinates into
 * markers through createMarker, and posts lists, markers and counts. countBadge recounts the same
 * three folders with separate DAO queries and also runs after every reload. clear resets all state
 * with setValue, so it has to be called on the main thread.
 */
package net.peltetor.liw3.ui.activity

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.entity.FolderTaskCounters
import net.peltetor.liw3.map.entity.MarkerData
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.ui.fragment.task_list.TaskListAdapter
import net.peltetor.liw3.utils.MyTimeUtils

class ShowTasksUiHandler(val activityViewModel: MainActivityViewModel) {

    val cls = "ShowTasksUiHandler"

    private val taskDao = App.instance.appDatabase.taskDao()
    private val workDao = App.instance.appDatabase.workDao()

    private val _tasks = MutableLiveData<Map<TaskListAdapter.Tabs, List<TaskEntity>>>()
    val tasks: LiveData<Map<TaskListAdapter.Tabs, List<TaskEntity>>> get() = _tasks

    private val _mapEntity = MutableLiveData<TaskEntity?>()
    val mapEntity: LiveData<TaskEntity?> get() = _mapEntity

    val badge = MutableLiveData<FolderTaskCounters>()

    val taskSettingsChanged = MutableLiveData(false)

    fun onTaskReceived(){
    }

    var currentWork = -1
    var currentWorkIdx = -1

    fun createMarker(task: TaskEntity, userEntity: UserEntity): MarkerData {
        // If either time conversion throws, the error is logged and the marker shows "--:--"
        // instead of a time range.
        val time = try {
            MyTimeUtils.getLocalTimeString(task.plan.start) + " - " + MyTimeUtils.getLocalTimeString(task.plan.end)
        } catch (e: java.lang.Exception) {
            MLog.e("$cls.createMarker()", e.message)
            "--:--"
        }

        val status = TaskStatus.fromInt(task.workStatus)
        // The status label is resolved from app resources, so it follows the device language.
        val statusText = App.instance.resources.getString(TaskStatus.textResId(status))

        // Arguments are positional, so their order has to match the MarkerData constructor.
        return MarkerData(
                task.id.toString(),
                task.address.coord,
                task.pos.toString(),
                task.text.toString(),
                time, TaskStatus.color(status), false, statusText, task.address.txt
        )
    }

    /**
     * A task gets no marker when its latitude or its longitude equals Const.DEF_COORDINATE, so a
     * task with a real longitude but default latitude is skipped.
     */
    fun addMarkers(tasks: List<TaskEntity>) {
        val result: MutableList<MarkerData> = mutableListOf()
        try {
            tasks.forEach { task ->
                if (task.address.coord.latitude != Const.DEF_COORDINATE && task.address.coord.longitude != Const.DEF_COORDINATE) {
                    result.add(createMarker(task, MyGlobal.UserEntity_get()))
                }
            }
            activityViewModel.postMarkersForAllTasksMap(result)
        } catch (e: Exception) {
            // Any exception while building markers discards the partial result and posts an empty
            // marker list instead.
            activityViewModel.postMarkersForAllTasksMap(listOf())
            MLog.e("$cls.addMarkers()", e.message)
        }
    }

    fun taskListReloadRequire() {
        // With nothing in MyGlobal the method returns at once, posting no lists, markers or badge.
        if (MyGlobal.isEmpty()) return

        val selectedRoute = activityViewModel.showRoutesUiHandler.selectedRoute.value
        selectedRoute?.let {
            // Database reads and marker building run on the IO dispatcher, so results leave this
            // coroutine through postValue and the view model's post method.
            activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                try {
                    val routeTaskEntities = App.instance.appDatabase.taskDao().sync_selectByRouteGuid(selectedRoute.id)
                    Log.d("LAA",  "taskListReloadRequire() Добавлено "+routeTaskEntities.size+" задач")

                    // A task whose workStatus is in none of the three Const groups lands in no tab
                    // and gets no marker.
                    val fixedTaskEntities = routeTaskEntities.filter { fit -> fit.workStatus in Const.doneStatuses }.sortedBy { it.pos }.toMutableList()
                    val problemTaskEntities = routeTaskEntities.filter { fit -> fit.workStatus in Const.problemStatuses }.sortedBy { it.pos }.toMutableList()
                    val currentTaskLists = routeTaskEntities.filter { fit -> fit.workStatus in Const.workStatuses }.sortedBy { it.pos }.toMutableList()

                    val taskListsMap = mutableMapOf<TaskListAdapter.Tabs, List<TaskEntity>>()
                    taskListsMap[TaskListAdapter.Tabs.DONE] = fixedTaskEntities // выполненные ИЛИ отмененные
                    taskListsMap[TaskListAdapter.Tabs.PROBLEM] = problemTaskEntities // проблемные
                    taskListsMap[TaskListAdapter.Tabs.WORK] = currentTaskLists // активные

                    val markers: MutableList<MarkerData> = mutableListOf()
                    // Markers come from the three tab lists, so only tasks that passed the status
                    // grouping and the coordinate check appear on the map.
                    taskListsMap.values.forEach { taskList ->
                        taskList.forEach { task ->
                            if (task.address.coord.latitude != Const.DEF_COORDINATE && task.address.coord.longitude != Const.DEF_COORDINATE) {
                                markers.add(createMarker(task, MyGlobal.UserEntity_get()))
                            }
                        }
                    }
                    activityViewModel.postMarkersForAllTasksMap(markers)
                    // Badge counts here are the list sizes, e.g. 4 active, 2 done and 1 problem
                    // task post (4, 2, 1).
                    postBadge(currentTaskLists.size, fixedTaskEntities.size, problemTaskEntities.size)
                    activityViewModel.viewModelScope.launch(Dispatchers.Main) { _tasks.postValue(taskListsMap) }
                } catch (e: Exception) {
                    MLog.e("$cls.taskListReloadRequire()", e.message)
                }
            }
        } ?: kotlin.run {
            // With no route selected, empty tabs and an empty marker list are posted immediately.
            _tasks.postValue(mapOf())
            activityViewModel.postMarkersForAllTasksMap(listOf())
        }

        // countBadge runs right after the IO coroutine is launched without waiting for it, so its
        // query-based counts may be posted before or after the list-size badge.
        countBadge()
    }

    fun countBadge() {
        activityViewModel.showRoutesUiHandler.selectedRoute.value?.let { currentRoute ->
            activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                val routeGuid = currentRoute.id
                val workCount = getInWorkCount(routeGuid)
                val fixedCount = getDoneCount(routeGuid)
                val problemCount = getProblemCount(routeGuid)
                // DAO counts are narrowed to Int for FolderTaskCounters, in the order work, done,
                // problem.
                postBadge(workCount.toInt(), fixedCount.toInt(), problemCount.toInt())
            }
        } ?: kotlin.run {
            // Without a selected route every folder shows zero.
            postBadge(0,0,0)
        }
    }

    private fun postBadge(work: Int, done: Int, problem: Int) {
        val t = FolderTaskCounters(work, done, problem)
        badge.postValue(t)
    }

    /**
     * Work counts SENT, ACCEPTED, MOVETO and STARTED, done counts only COMPLETE, and problem
     * counts REJECTED and BROKEN; these fixed sets are separate from the Const groups used for the
     * tab lists.
     */
    private suspend fun getInWorkCount(routeId: UUID) = withContext(Dispatchers.IO) { App.instance.appDatabase.taskDao().getTaskFolderCount(routeId, TaskStatus.SENT.code, TaskStatus.ACCEPTED.code, TaskStatus.MOVETO.code, TaskStatus.STARTED.code) }
    private suspend fun getDoneCount(routeId: UUID) = withContext(Dispatchers.IO) { App.instance.appDatabase.taskDao().getTaskFolderCount(routeId, TaskStatus.COMPLETE.code) }
    private suspend fun getProblemCount(routeId: UUID) = withContext(Dispatchers.IO) { App.instance.appDatabase.taskDao().getTaskFolderCount(routeId, TaskStatus.REJECTED.code, TaskStatus.BROKEN.code) }

    /**
     * Empties the tabs, drops the map task, zeroes the badge and clears the settings flag.
     */
    fun clear() {
        _tasks.value = mapOf()
        _mapEntity.value = null
        badge.value = FolderTaskCounters(0, 0, 0)
        taskSettingsChanged.value = false
    }

}
