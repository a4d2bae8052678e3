/*
 * Downloads tasks from a remote service, route by route and in fixed-size pages, converts each one
 * to a TaskEntity, and stores it in the local Room database together with its works, fields and
 * search entries. LoadTaskByRoute drives the run. LoadRouteTask and LoadBorseTask fetch tasks and
 * convert them through syncprocessResult, and insertTaskList filters and stores each batch. A
 * snapshot of stored task ids and statuses (mShortGuidInt) is read once per run, and
 * insertTaskList uses it to drop downloads whose status is lower than the stored one. An atomic
 * flag rejects a second run while one is in progress, and errors come back through callbacks into
 * a shared err variable that ends the run.
 */
package net.peltetor.liw3.connLiw

import android.util.Log
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.BaseOperation
import net.peltetor.liw3.connLiw.entity.convert.TaskConvertLIW
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.connTim.rest.ErrResult
import net.peltetor.liw3.entity.SearchEntity
import net.peltetor.liw3.room.entity.FieldEntity
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.room.entity.ShortGuidInt
import net.peltetor.liw3.room.entity.TaskEntity

class TaskLoader private constructor() {

    companion object {
        /**
         * The instance is created once, when the class loads, so every caller shares the same
         * flag, counters and snapshot.
         */
        private var instance: TaskLoader = TaskLoader()
        fun getInstance(): TaskLoader {
            return instance
        }
    }

    private var loadedAll = 0 // Кол-во полученных заявок
    /**
     * Goes up on entry to insertTaskList and down when its blocking section ends, and is only
     * written to log output.
     */
    var thread_count = 0
    val cls = "TaskLoader"

    internal val mTaskDao = App.instance.appDatabase.taskDao()
    private val mWorkDao = App.instance.appDatabase.workDao()
    private val mFiledDao = App.instance.appDatabase.fieldDao()
    private val mSearchDao = App.instance.appDatabase.searchDao()
    private val isExecuted = AtomicBoolean(false)
    /**
     * Holds the stored guid/status pairs read at the start of each run; insertTaskList compares
     * incoming tasks against it.
     */
    internal var mShortGuidInt: List<ShortGuidInt> = ArrayList()

    fun LoadTaskByRoute(
        sessId: String, userEntity: UserEntity, routes: List<RouteEntity>?, taskPackageSize: Int, local_data: Long,
        borse_count: Int, onLoad: (Int) -> Unit
    ) {

        try {
            // If another run already holds the flag, this returns at once without clearing the
            // flag, so that run keeps its guard.
            if (!isExecuted.compareAndSet(false, true)) {
                Log.e("LAA", "LoadTaskByRoute() Запуск при работающем предыдущем")
                return
            }
            loadedAll = 0
            var loaded:Int
            mShortGuidInt = mTaskDao.syncSelectShortTask()
            var err: ErrResult? = null

            if (routes != null) {
                for (route in routes) {
                    loaded = 0
                    // Paging example: with taskPackageSize 50 and pages of 50, 50 and 12, the skip
                    // values are 0, 50 and 100, and the loop stops after the 12-task page because
                    // 12 < 50.
                    do {
                        val lclNewTask =
                            this.LoadRouteTask(sessId, userEntity, route.id, loaded, taskPackageSize) {
                                err = it
                            }
                        this.insertTaskList(lclNewTask.toMutableList(), onLoad) {
                            err = it
                        }
                        // err is checked after both the fetch and the insert, so a failure in
                        // either throws into the catch below, which skips the remaining routes and
                        // the borse step.
                        if (err != null) throw Exception(err?.description)
                        loaded += lclNewTask.count()
                        Log.d("LAA", "LoadTaskByRoute() loaded=$loaded  loadedAll=$loadedAll")
                    } while (lclNewTask.size >= taskPackageSize) // Последний загруженный пакет меньше максимального

                    // Route files are loaded only after every task page for that route has been
                    // stored.
                    RepositoryLIW.syncLoadRouteFilesAndSave(sessId, route.id)
                }
            }

            if (borse_count>0) {
                // Borse tasks are fetched in one request with local_data, and their insert passes
                // an empty onLoad, so they are not reported to the caller.
                val borse = this.LoadBorseTask(sessId,userEntity,local_data){err = it}
                 if(borse.size==0) Log.d("LAA","TaskLoader.LoadTaskByRoute() borse.size==0")
                else {
                     Log.d("LAA", "TaskLoader.LoadTaskByRoute() ${borse.size}")
                     insertTaskList(borse,{}){err = it}
                 }
                if (err != null) throw Exception("Borse ${err?.description}")

            }

            isExecuted.set(false)

        } catch (e: Exception) {
            Log.e("LAA", "TaskLoader.LoadTaskByRoute() ${e.message}")

        }
        // Runs after both normal completion and the catch, so the guard is released even when
        // loading fails.
        isExecuted.set(false)
    }

    private fun LoadRouteTask(
        sessId: String,
        userEntity: UserEntity,
        routId: UUID,
        skip: Int,
        count: Int,
        onError: (ErrResult) -> Unit
    ): MutableList<TaskEntity> {
        val taskList = mutableListOf<TaskEntity>()
        try {
            val q = RequestLIW.instance.syncgetRoutTaskPacket(sessId, routId, skip, count)
            if (q.err != null) {
                onError(q.err!!)
            } else {
                // A null or empty _task list returns an empty page, and that ends the caller's
                // paging loop. If res is null with no err, the !! throws and the catch reports it
                // as an ErrResult.
                if (q.res!!._task.isNullOrEmpty()) {
                    return taskList
                } else {
                    taskList.addAll(syncprocessResult(q.res!!._task!!, userEntity) {
                        onError(it)
                    })
                }
            }
        } catch (err: Throwable) {
            MLog.e("$cls.LoadRouteTask()", err.message)
            onError(ErrResult("TaskLoader.LoadRouteTask() ${err.message}"))
        }

        return taskList
    }

    private fun LoadBorseTask(
        sessId: String, userEntity: UserEntity, local_data: Long,
        onError: (ErrResult) -> Unit
    ): MutableList<TaskEntity> {
        val taskList = mutableListOf<TaskEntity>()
        try {
            val q = RequestLIW.instance.synGetBorseTask(sessId, local_data)

            if (q.err != null) {
                onError(q.err!!)
                // Returning here keeps an error response from reaching the res access below.
                return taskList
            } else {


                if (q.res!!._task.isNullOrEmpty()) {
                    MLog.e("$cls.LoadBorseTask()", "Borse task = 0")
                } else {
                    taskList.addAll(syncprocessResult(q.res!!._task!!, userEntity) {
                        onError(it)
                    })
                }
            }


        } catch (err: Throwable) {
            MLog.e("$cls.LoadBorseTask()", err.message)
            onError(ErrResult("$cls.LoadBorseTask() ${err.message}"))
        }

        return taskList
    }


    private fun syncprocessResult(
        resultListMTaskDto: List<MResDto.MTask>,
        userEntity: UserEntity,
        onError: (ErrResult) -> Unit
    ): List<TaskEntity> {
        val resultListTaskEntity = mutableListOf<TaskEntity>()
        try {
//из MTask получаем заявки
            val mList = mutableListOf<TaskEntity>()

            // Every converted task gets op NONE before storing. If any conversion throws, the
            // whole batch is dropped and an empty list is returned along with the error.
            for (item in resultListMTaskDto) {
                val task = TaskConvertLIW.TaskEntityFromLIW(userEntity, item)
                task.op = BaseOperation.NONE
                mList.add(task)
            }
            return mList
        } catch (err: Exception) {
            MLog.e("$cls.syncprocessResult()", err.message)
            onError(ErrResult("TaskLoader.syncprocessResult() ${err.message}"))
            return resultListTaskEntity
        }
    }

    private fun insertTaskList(
        taskList: MutableList<TaskEntity>, onLoad: (Int) -> Unit,
        onError: (ErrResult) -> Unit
    ) {
        thread_count++

        runBlocking(Dispatchers.IO) {
            Log.d("LAA", "TaskLoader.insertTaskList() Старт Start task count=${taskList.size} thread_count=$thread_count")
            try {
                // Counted before filtering, so onLoad reports every downloaded task, including the
                // ones skipped below.
                val loaded = taskList.count() // Кол-во загруженных заявок

// Удаляем скачанное что не надо
                for (i in taskList.size - 1 downTo 0) {
                    val t = taskList[i]
                    val sgi = mShortGuidInt.find { it.guid == t.id }

                    if (sgi != null && t.workStatus < sgi.v) {
                        Log.d(
                            "LAA",
                            "TaskLoader.insertTaskList() Старт Статус старого ${sgi.v} нового ${t.workStatus} пропускаем"
                        )
                        taskList.removeAt(i)

                    }
                }
                // Works, fields and search entries are written before the tasks themselves.
                taskList.forEach {
                    syncinsertTaskWork(it)
                }

                if (taskList.isNotEmpty()) mTaskDao.syncinsertList(taskList)
                Log.d("LAA", "TaskLoader.insertTaskList() Старт" + " Complete")
                onLoad(loaded)

            } catch (err: Exception) {
                Log.e("LAA", "TaskLoader.insertTaskList() ${err.message}")
                onError(ErrResult("TaskLoader.insertTaskList() ${err.message}"))
            }
            thread_count--
        }
    }


    internal fun syncinsertTaskWork(mTask: TaskEntity) {

        // Failures here are only logged, not reported, so the task itself is still inserted by
        // insertTaskList.
        try {
            mWorkDao.syncInsertWorkList(mTask.workList)

            //Добавить в TaskWork/fields все филды из основной и дополнительных работ

            val listField = mutableListOf<FieldEntity>()
            val listFieldSearch = mutableListOf<SearchEntity>()


            for (work in mTask.workList) {

                for (field in work.fieldList) {
                    val fieldEntity = FieldEntity(field)

                    listField.add(fieldEntity)

                    // Only non-null search entries are collected, and each field yields at most
                    // one.
                    val listFieldSearchFromField = RepositoryDB.getFieldSearch(field)

                    if (listFieldSearchFromField != null) {
                        listFieldSearch.add(listFieldSearchFromField)
                    }
                }
            }
            // Empty lists are not passed to the DAOs.
            if (listField.size > 0) mFiledDao.syncInsertFieldList(listField)
            if (listFieldSearch.size > 0) mSearchDao.syncInsertForSearchList(listFieldSearch)
        } catch (ex: Exception) {
            Log.e("LAA", "TaskLoader.insertTaskWork() ${ex.message}")
        }
    }


}
