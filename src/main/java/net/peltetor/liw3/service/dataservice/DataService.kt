/*
 * Runs a foreground Android service that keeps a single background worker thread exchanging data
 * with a server over one of two protocols, chosen by App.instance.compilationProtocolFormat. The
 * worker waits until the user is logged in and a user record exists. On each pass it then sends
 * pending data, files and logs, and once the start-of-day data is marked loaded it also pulls
 * server commands. Each command becomes a Command, is applied to local data through
 * DataServiceLIW, DataServiceTIM or the database, and on success is reported through
 * BroadcastHandler. The last command id seen is kept in launcherEntity so the next request
 * continues from it.
 */
package net.peltetor.liw3.service.dataservice

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Binder
import android.os.IBinder
import android.os.SystemClock
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.constant.ExchangeCommand
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connLiw.RepositoryLIW
import net.peltetor.liw3.connLiw.RequestLIW
import net.peltetor.liw3.connTim.RequestTIM
import net.peltetor.liw3.connTim.convert.FactoryTIM
import net.peltetor.liw3.connTim.entity.base.GUID
import net.peltetor.liw3.connTim.entity.config.EConfigType
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.room.entity.MessageTemplateEntity
import net.peltetor.liw3.service.MyFiles.MySendFile
import net.peltetor.liw3.service.dataservice.entity.AttachmentDataEntity
import net.peltetor.liw3.service.dataservice.entity.RouteDataEntity
import net.peltetor.liw3.service.dataservice.entity.TaskDataEntity
import net.peltetor.liw3.ui.activity.MyGlobal

/**
 * Bound clients reach this instance through UpdateTaskServiceBinder, while onStartCommand runs the
 * exchange loop until the service is destroyed.
 */
class DataService : Service() {
    /**
     * Set in onCreate and handed to every client by onBind.
     */
    private var mBinder: IBinder? = null
    /**
     * The single exchange worker, or null when none is running. The worker loop keeps going only
     * while this field is non-null and not interrupted, so clearing it is what ends the loop.
     */
    private var mThread: Thread? = null
    /**
     * Created in onCreate. Every call goes through ?., so a result sent while it is null is
     * dropped.
     */
    private var broadcastHandler: BroadcastHandler? = null
    /**
     * Holds the login flags, the session id and the last command id. The command request methods
     * write the advanced command id back here.
     */
    lateinit var launcherEntity: LauncherEntity
    /**
     * Loaded from the database on the first pass that finds it null. After that the loop reuses it
     * without reloading.
     */
    var mUserEntity: UserEntity? = null
    val cls: String = "DataService"
    /**
     * Updated from ACTION_BATTERY_CHANGED broadcasts by batteryInfoReceiver.
     */
    private var batteryStatus = BatteryManager.BATTERY_STATUS_UNKNOWN
    /**
     * Charge as a fraction of the battery scale. It stays 0 until the first battery broadcast
     * reaches the receiver.
     */
    private var batteryLevel = 0f

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    /**
     * Returns at once. The FILE_SENDED broadcast is sent from an IO coroutine, so the caller's
     * thread is not held up by it.
     */
    fun sendFileSended(data: FileEntity){
        CoroutineScope(Dispatchers.IO).launch {
            broadcastHandler?.sendFileStatus(BroadcastHandler.Companion.Event.FILE_SENDED,data)
        }
    }
    /**
     * Lets bound clients call the service's public methods, such as sendFileSended, on the same
     * object that runs the worker.
     */
    inner class UpdateTaskServiceBinder : Binder() {
        fun getService(): DataService {
            return this@DataService
        }
    }

    /**
     * broadcastHandler, the binder and launcherEntity are set here before onStartCommand starts
     * the worker, which uses them without checks.
     */
    override fun onCreate() {
        super.onCreate()
        broadcastHandler = BroadcastHandler(App.instance)
        mBinder = UpdateTaskServiceBinder() // инициализация биндера
        launcherEntity = LauncherEntity().getInstance(application) // получить данные запуска
        // Promotes the service to the foreground with the command-service notification, using the
        // fixed id from the companion object.
        startForeground(
            SERVICE_FOREGROUND_NOTIFICATION_ID,
            NotificationHandler(this).createNotification(
                NotificationHandler.Type.COMMAND_SERVICE,
                NotificationHandler.Type.COMMAND_SERVICE.defaultMessage
            )
        )
        // Battery changes update batteryLevel and batteryStatus for as long as the service lives.
        // onDestroy unregisters this receiver.
        registerReceiver(
            batteryInfoReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        MLog.d("$cls.onCreate()", "Стратовал")
    }

    override fun onDestroy() {
        // Stops the worker first, so it leaves its loop at the next check, then marks the service
        // as not running for the rest of the app.
        MyStopThread()
        App.instance.isExecutedDataService.value = false
        // Failures from unregistering are swallowed, so destruction still reaches super.onDestroy.
        try {
            unregisterReceiver(batteryInfoReceiver)
        } catch (ignored: Throwable) {
        }
        super.onDestroy()
    }

    /**
     * Called on every start request, and starts at most one worker. A live worker is left alone
     * and START_STICKY is returned. An interrupted one is stopped and replaced.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        try {
            MLog.d("$cls.onStartCommand()", "Start")

            // Local copy, so the null check and the isInterrupted check read the same thread
            // object.
            val runningThread = mThread
            if (runningThread != null) {
                if (!runningThread.isInterrupted) { // интерраптед это прервыние
                    MLog.d("$cls.onStartCommand()", "Поток работает, не трогаем")
                    return START_STICKY
                }
                MyStopThread()
            }

            // Each pass checks login, loads the user, exchanges data, then waits about 20 seconds.
            // An exception in a pass is logged and the next pass begins.
            mThread = Thread {
                // Stays EMPTY_GUID until the user is loaded, and the background send below is
                // skipped while it is empty.
                var session: UUID = Const.EMPTY_GUID
                // One file sender is shared by every pass of this worker.
                val sendfile = MySendFile(this@DataService)
                MLog.d("$cls.onStartCommand()", "Поток создан")
                // MyStopThread nulls mThread before interrupting, so the loop ends at this check
                // even when the interrupt was absorbed by a sleep or a caught exception.
                while (mThread?.isInterrupted == false) {
                    try {
                        // While registration or login is needed, the worker only polls once a
                        // second and does no network work.
                        if (launcherEntity.isNeedRegistration || launcherEntity.isNeedLogin) {
                            MLog.d("$cls.onStartCommand()", "Пользователь не в системе")
                            // SystemClock.sleep does not throw when interrupted, so a stop during
                            // this wait takes effect at the loop check that follows.
                            SystemClock.sleep(1000)
                            continue
                        }

                        // The session id is read together with the user, so a pass never uses a
                        // session read before a user existed.
                        if (mUserEntity == null) {
                            mUserEntity = RepositoryDB.syncGetUser()
                            if (mUserEntity == null) {
                                MLog.d(
                                    "$cls.onStartCommand()",
                                    "mUserEntity==null ждем"
                                )
                                SystemClock.sleep(1000)
                                continue
                            }
                            session = launcherEntity.sessionId
                        }

                        // A zero dateLoaded means start-of-day data is not loaded yet. In that
                        // case the worker only pushes local data and logs, and requests no server
                        // commands.
                        if (MyGlobal.dateLoaded.get() == 0L) {
                            MLog.d(
                                "$cls.onStartCommand()",
                                "Данные на начало дня не загружены"
                            )
                            // Both conditions hold after the first successful user load, unless
                            // launcherEntity.sessionId is itself EMPTY_GUID.
                            if (mUserEntity != null && session != Const.EMPTY_GUID) {
                                MLog.d(
                                    "$cls.onStartCommand()",
                                    "Делаем фоновую отправку данных"
                                )
                                // LIW order is pending data, then files, then the log.
                                if (App.instance.compilationProtocolFormat == DataSource.LIW3_0) {
                                    DataServiceLIW.send(session, mUserEntity!!.userId)
                                    sendfile.FileProcessLIW(session,mUserEntity!!)
                                    DataServiceLIW.sendlog(session)
                                } else {
                                    // TIM order is task statuses, tasks, messages, files, points,
                                    // then the log.
                                    DataServiceTIM.getTaskStatusAndSendTIM(
                                        mUserEntity?.userId!!, session
                                    )
                                    DataServiceTIM.getTaskAndSendTIM(session)
                                    DataServiceTIM.getMessageAndSendTIM(session)
                                    sendfile.FileProcessTIM(session,mUserEntity!!)
                                    DataServiceTIM.getPointAndSendTIM(
                                        mUserEntity?.userId!!, session
                                    )
                                    DataServiceTIM.sendlog(session)
                                }
                            }
                        } else {
                            // Only the first pass with loaded data in this service instance enters
                            // here, since nothing in this class sets first_circle back to true.
                            if (first_circle) {
                                MLog.d(
                                    "$cls.onStartCommand()",
                                    "Начинаем с команды " + launcherEntity.commandId
                                )
                                first_circle = false
                                // Re-reads the session once, so a session id changed in
                                // launcherEntity after the user was loaded is picked up.
                                session = launcherEntity.sessionId
                            }
                            // With data loaded, each protocol also pulls and applies server
                            // commands after the uploads and before the log is sent.
                            if (App.instance.compilationProtocolFormat == DataSource.LIW3_0) {

                                DataServiceLIW.send(session, mUserEntity!!.userId)
                                sendfile.FileProcessLIW(session,mUserEntity!!)
                                requestCommandLIW(mUserEntity!!, session)
                                DataServiceLIW.sendlog(session)
                            } else {
                                DataServiceTIM.getTaskStatusAndSendTIM(
                                    mUserEntity?.userId!!,
                                    session
                                )
                                DataServiceTIM.getTaskAndSendTIM(session)
                                DataServiceTIM.getMessageAndSendTIM(session)
                                sendfile.FileProcessTIM(session,mUserEntity!!)
                                DataServiceTIM.getPointAndSendTIM(
                                    mUserEntity?.userId!!,
                                    session
                                )
                                requestCommandTIM(mUserEntity!!, session)
                                DataServiceTIM.sendlog(session)
                            }
                        }
                        mUserEntity?.freqSend
                        // The wait between passes in seconds. It is counted down in one-second
                        // steps below, so 20 gives about 20 seconds unless a fast update is
                        // requested.
                        var sleepTimeOut: Long = 20

                        MLog.d(
                            "$cls.onStartCommand()",
                            "ЖДЕМ $sleepTimeOut секунд"
                        )
                        while (sleepTimeOut > 0) {
                            // спим 1 секунды чтобы потоку дать экстренно остановиться
                            if (MyGlobal.fastUpdate.get()) {
                                // MyGlobal.fastUpdate lets other code cut the wait short. The flag
                                // is cleared here, so one request skips one wait. For example, if
                                // it is set 5 seconds in, the next pass starts then instead of
                                // after 20.
                                MyGlobal.fastUpdate.set(false)
                                MLog.d(
                                    "$cls.onStartCommand()",
                                    "пропускаем ожидание"
                                )
                                break
                            }
                            // TimeUnit.SECONDS.sleep throws InterruptedException when the worker
                            // is interrupted. The catch below logs it, and the loop check then
                            // ends the worker.
                            TimeUnit.SECONDS.sleep(1)
                            sleepTimeOut--
                        }

                    } catch (e: Throwable) {
                        // An error from any step ends only the current pass. The wait is skipped
                        // and the next pass starts right away.
                        MLog.e("$cls.onStartCommand()", e.message)
                    }
                }
                mThread = null
            }
            // Запускаем поток отправки
            mThread!!.start()
            // START_STICKY asks Android to recreate the service after it is killed.
            // START_NOT_STICKY is returned only if setting up the worker threw.
            return START_STICKY
        } catch (e: Throwable) {
            MLog.e("$cls.onStartCommand()", e.message)
            return START_NOT_STICKY
        }
    }

    /**
     * Clearing mThread before interrupting is what makes the worker's loop condition false, even
     * when the interrupt itself is swallowed.
     */
    private fun MyStopThread() {
        MLog.d("$cls.MyStopThread()", "SERVICE STOPPED")
        val tmpThread = mThread
        if (tmpThread != null) {
            mThread = null
            tmpThread.interrupt()
        }
    }

    /**
     * Asks the LIW server for commands from the stored command id on, applies each one through
     * processCommand, and advances the stored id to the highest seen. Returns false only when the
     * request or its error field fails. It returns true also when no commands arrive.
     */
    fun requestCommandLIW(
        userEntity: UserEntity,
        sessId: UUID
    ): Boolean { // ЛИВ МЕТОДЫ
        try {
            // For example, with stored id 10 and commands 11 and 12 arriving,
            // launcherEntity.commandId is 12 after the loop, so the next request passes 12.
            var commandId = launcherEntity.commandId
            val response = RequestLIW.instance.getCommand(sessId, commandId.toInt())

            // A server-side error becomes an exception, caught below. The method then returns
            // false and the stored id is unchanged.
            if (response.err != null) throw Exception(response.err!!.description)
            // A missing result or command list counts as success with nothing to do.
            if (response.res == null || response.res!!._command == null) return true
            MLog.d(
                "$cls.requestCommandLIW()",
                "Получено " + response.res!!._command!!.size + " команд"
            )

            for (liwCommand in response.res!!._command!!) {
                val cmd = Command()
                cmd.id = liwCommand._commandId.toLong()
                cmd.protocol = DataSource.LIW3_0
                // LIW commands carry a UUID route id and no agent id, so agent_id is set to 0.
                cmd.agent_id = 0
                // UUID.fromString throws on a malformed route id. Such a command is logged and
                // skipped, and commandId still advances past it.
                try {
                    cmd.rout_id = UUID.fromString(liwCommand._routeId)
                    cmd.com = ExchangeCommand.fromIntLIW(liwCommand._cod.toInt())
                    cmd.object_id = liwCommand._objId

                    processCommand(userEntity, sessId, cmd)
                } catch (e: IllegalArgumentException) {
                    MLog.e("$cls.requestCommandLIW()", e.message)
                }
                // The id is saved after each command, whether or not it was processed, so a later
                // failure in this loop does not replay commands already seen.
                if (commandId < cmd.id) {
                    commandId = cmd.id
                    launcherEntity.commandId = commandId
                }
            }
        } catch (e: Throwable) {
            MLog.e("$cls.requestCommandLIW()", e.message)
            return false
        }
        return true
    }

    /**
     * Same flow as requestCommandLIW, for the TIM server. Change_Id is the command id, and any
     * exception from the request makes the method return false.
     */
    fun requestCommandTIM(userEntity: UserEntity, sessId: UUID): Boolean {// ТИМ МЕТОДЫ
        try {
            var commandId = launcherEntity.commandId
            MLog.d("$cls.requestCommandTIM()", "Запрос команд начиная с $commandId")
            val listResult = RequestTIM.instance.getCommand(sessId, commandId)
            // An empty list is success with nothing to apply.
            if (listResult.size == 0) return true

            for (timCommand in listResult) {
                val cmd = Command()
                cmd.id = timCommand.Change_Id
                cmd.protocol = DataSource.TM1_9
                // TIM commands carry the agent id and an integer route id, which is kept in
                // rout_id_int rather than rout_id.
                cmd.agent_id = timCommand.Agent_Id
                // Route_Id must convert to Int. Otherwise the command is logged and skipped.
                try {
                    cmd.rout_id_int = timCommand.Route_Id.toInt()
                    cmd.com = ExchangeCommand.fromIntTIM(timCommand.Com)
                    cmd.object_id = timCommand.Obj_Id

                    processCommand(userEntity, sessId, cmd)
                } catch (e: IllegalArgumentException) {
                    MLog.e("$cls.requestCommandTIM()", e.message)
                }
                // The stored id only grows, so a command with a lower Change_Id never moves it
                // back.
                if (commandId < timCommand.Change_Id) {
                    commandId = timCommand.Change_Id
                    launcherEntity.commandId = commandId
                }
            }
        } catch (e: Throwable) {
            MLog.e("$cls.requestCommandTIM()", e.message)
            return false
        }
        return true
    }

    /**
     * Applies one command by its kind. A branch that yields a result sets successful and data and
     * broadcasts the command. A null result is only logged and nothing is broadcast. Exceptions
     * are caught here, so one bad command does not stop the caller's loop.
     */
    private fun processCommand(userEntity: UserEntity, sessId: UUID, com: Command) {
        try {
            MLog.d("$cls.processCommand()", "Команда ${com.com} id=${com.id}")
            when (com.com) {
                ExchangeCommand.ROUTE_ADD -> {
                    MLog.d("$cls.processCommand()", "Command.ROUTE_ADD")
                    var routeDataEntity: RouteDataEntity? = null
                    if (com.protocol == DataSource.LIW3_0) {
                        routeDataEntity = DataServiceLIW.addRouteOnCommandLIW(
                            sessId, com
                        )
                    } else {
                        routeDataEntity = DataServiceTIM.addRouteOnCommandTIM(
                            sessId, com
                        )
                    }
                    if (routeDataEntity != null) {
                        MLog.d("$cls.processCommand()", "OK ROUTE_ADD")
                        com.successful = true
                        com.data = routeDataEntity
                        broadcastHandler?.sendServerCommandResult(com)
                    } else {
                        MLog.e(
                            "$cls.processCommand()", "ROUTE_ADD routeDataEntity == null"
                        )
                    }
                }
                // A modify is handled like an add: the same add helpers are called, and only the
                // log text differs.
                ExchangeCommand.ROUTE_MODIFY -> {
                    MLog.d("$cls.processCommand()", "Command.ROUTE_MODIFY")
                    var routeDataEntity: RouteDataEntity? = null
                    if (com.protocol == DataSource.LIW3_0) {
                        routeDataEntity = DataServiceLIW.addRouteOnCommandLIW(
                            sessId, com
                        )
                    } else {
                        routeDataEntity = DataServiceTIM.addRouteOnCommandTIM(
                            sessId, com
                        )
                    }
                    if (routeDataEntity != null) {
                        MLog.d("$cls.processCommand()", "OK ROUTE_MODIFY")
                        com.successful = true // присвоили значение успеха
                        com.data = routeDataEntity
                        broadcastHandler?.sendServerCommandResult(com)
                    } else {
                        MLog.e(
                            "$cls.processCommand()", "ROUTE_MODIFY routeDataEntity == null"
                        )
                    }
                }
                ExchangeCommand.ROUTE_DELETE -> {
                    MLog.d("$cls.processCommand()", "Command.ROUTE_DELETE")
                    var res: RouteDataEntity? = null
                    if (com.protocol == DataSource.LIW3_0) {
                        // LIW deletes by the route UUID and TIM by object_id converted to Int. A
                        // non-numeric object_id throws, and the outer catch logs it.
                        res = DataServiceLIW.deleteRouteByCommandLIW(com.rout_id)
                    } else {
                        res = DataServiceTIM.deleteRouteByCommandTIM(com.object_id.toInt())
                    }
                    if (res != null) {
                        com.successful = true
                        com.data = res
                        broadcastHandler?.sendServerCommandResult(com)
                    } else MLog.e("$cls.processCommand()", "ROUTE_DELETE: res == null ")
                }
                ExchangeCommand.TASK_ADD -> {
                    MLog.d("$cls.processCommand()", "Command.TASK_ADD ${com.object_id}")
                    var taskDataEntity: TaskDataEntity? = null
                    if (com.protocol == DataSource.LIW3_0) {
                        taskDataEntity = DataServiceLIW.addTaskByCommandLIW(
                            sessId, userEntity, com
                        )
                    } else {
                        taskDataEntity = DataServiceTIM.addTaskByCommandTIM(
                            sessId, userEntity, com
                        )
                    }
                    if (taskDataEntity != null) {
                        com.successful = true
                        com.data = taskDataEntity
                        broadcastHandler?.sendServerCommandResult(com)
                    } else {
                        MLog.e(
                            "$cls.processCommand()",
                            "TASK_ADD: taskDataEntity == null "
                        )
                    }
                }
                // As with routes, a task modify reuses the add helper for the protocol.
                ExchangeCommand.TASK_MODIFY -> {
                    MLog.d("$cls.processCommand()", "Command.TASK_MODIFY ${com.object_id}")
                    var taskDataEntity: TaskDataEntity? = null
                    if (com.protocol == DataSource.LIW3_0) {
                        taskDataEntity = DataServiceLIW.addTaskByCommandLIW(
                            sessId, userEntity, com
                        )
                    } else {
                        taskDataEntity = DataServiceTIM.addTaskByCommandTIM(
                            sessId, userEntity, com
                        )
                    }
                    if (taskDataEntity != null) {
                        com.successful = true
                        com.data = taskDataEntity
                        broadcastHandler?.sendServerCommandResult(com)
                    } else {
                        MLog.d(
                            "$cls.processCommand()",
                            "TASK_MODIFY: Задачу не переписали == null "
                        )
                    }
                }
                ExchangeCommand.TASK_DELETE -> {
                    MLog.d("$cls.processCommand()", "Command.TASK_DELETE ${com.object_id}")
                    // Both protocols go through DataServiceLIW.deleteTaskByCommandLIW. The
                    // broadcast data is built from object_id parsed as a UUID, -1 and rout_id_int.
                    // A non-UUID object_id throws and is logged.
                    if(DataServiceLIW.deleteTaskByCommandLIW(com)){
                        com.successful = true
                        com.data = TaskDataEntity(UUID.fromString(com.object_id), -1, com.rout_id_int)
                        broadcastHandler?.sendServerCommandResult(com)
                    }
                }
                ExchangeCommand.MESSAGE_ADD -> {
                    MLog.d("$cls.processCommand()", "OK MESSAGE_ADD")
                    var res: MessageEntity? = null
                    // LIW identifies the message by an integer object_id, and TIM identifies it by
                    // a UUID.
                    if (com.protocol == DataSource.LIW3_0) {
                        res = DataServiceLIW.addMessageByCommandLIW(
                            sessId, com.object_id.toInt()
                        )
                    } else {
                        res = DataServiceTIM.addMessageByCommandTIM(
                            sessId, UUID.fromString(com.object_id)
                        )
                    }
                    if (res != null) {
                        com.successful = true
                        com.data = res
                        broadcastHandler?.sendServerCommandResult(com)
                    } else
                        MLog.d("$cls.processCommand()", "MESSAGE_ADD res == null")
                }
                ExchangeCommand.MEDIAADD -> {
                    var res: AttachmentDataEntity? = null
                    if (com.protocol == DataSource.LIW3_0) {
                        // For LIW the file is downloaded and saved first, and the result is built
                        // directly from the id, so this branch never yields null. Download errors
                        // reach the outer catch instead.
                        RepositoryLIW.syncLoadFileAndSave(
                            sessId, userEntity.userId, GUID(com.object_id).guid
                        )
                        res = AttachmentDataEntity(
                            GUID(com.object_id).guid
                        )
                    } else {
                        res = DataServiceTIM.addAttachmentByCommandTIM(
                            sessId,
                            GUID(com.object_id).guid
                        )
                    }
                    if (res != null) {
                        MLog.d(
                            "$cls.processCommand()",
                            "OK ATTACHMENT_ADD"
                        )
                        com.successful = true
                        com.data = res
                        broadcastHandler?.sendServerCommandResult(com)
                    } else MLog.e(
                        "$cls.processCommand()",
                        "ATTACHMENT_ADD res == null"
                    )
                }
                ExchangeCommand.MEDIADEL -> {
                    // Only removes the local file record. No result is broadcast.
                    RepositoryDB.syncRemoveFileFromDb(GUID(com.object_id).guid)
                }
                //ТИМ-СПЕЦИФИКА
                ExchangeCommand.CONFIG_MODIFY -> {
                    // Each configuration command below calls saveAgentConfigByCommandTIM with its
                    // own configuration type. None of them sets successful on the command itself.
                    saveAgentConfigByCommandTIM(
                        sessId,
                        userEntity,
                        EConfigType.ctAgentConfig
                    )
                }
                ExchangeCommand.MESSAGE_TEMPLATES_MODIFY -> {
                    saveAgentConfigByCommandTIM(
                        sessId,
                        userEntity,
                        EConfigType.ctMessageTemplate
                    )
                }
                ExchangeCommand.TASK_STATUSES -> {
                    saveAgentConfigByCommandTIM(
                        sessId,
                        userEntity,
                        EConfigType.ctTaskStatusInfo
                    )
                }
                ExchangeCommand.TASK_LAYOUTS -> {
                    saveAgentConfigByCommandTIM(
                        sessId,
                        userEntity,
                        EConfigType.ctTaskLayoutInfo
                    )
                }
                ExchangeCommand.PATTERNS -> {
                    saveAgentConfigByCommandTIM(
                        sessId,
                        userEntity,
                        EConfigType.ctPatternAgent
                    )
                }

                //Команды работы с биржей
                ExchangeCommand.BORSEADD -> {
                    //В зависимости от протокола
                    val taskDao = App.instance.appDatabase.taskDao()
                    // The object_id parsed through GUID serves as the task id for the duplicate
                    // check.
                    val taskId = GUID(com.object_id).guid
                    // A task that already exists is ignored silently, with nothing logged or
                    // broadcast.
                    if (taskDao.syncCountById(taskId) == 0L) { //если такая задача не добавлена
                        var taskDataEntity: TaskDataEntity? = null
                        if (com.protocol == DataSource.LIW3_0) {
                            taskDataEntity = DataServiceLIW.addTaskByCommandLIW(
                                sessId, userEntity, com
                            )
                        } else {
                            taskDataEntity = DataServiceTIM.addBorseByCommandTIM(
                                sessId, com
                            )
                        }
                        if (taskDataEntity != null) {
                            com.successful = true
                            com.data = taskDataEntity
                            broadcastHandler?.sendServerCommandResult(com)
                        } else {
                            MLog.e(
                                "$cls.processCommand()",
                                "BORSEADD: taskDataEntity == null "
                            )
                        }
                    }
                }
                ExchangeCommand.BORSEDEL -> {
                    // Same removal and broadcast as TASK_DELETE.
                    if(DataServiceLIW.deleteTaskByCommandLIW(com)){
                        com.successful = true
                        com.data = TaskDataEntity(UUID.fromString(com.object_id), -1, com.rout_id_int)
                        broadcastHandler?.sendServerCommandResult(com)
                    }
                }
                else -> {}
            }
        } catch (e: Throwable) {
            // Logged at debug level, unlike the other error paths in this class.
            MLog.d("$cls.processCommand()", e.message)
        }
    }

    /**
     * Stores the charge as level divided by scale, so 45 of 100 gives 0.45. Missing extras default
     * to -1, and the status falls back to BATTERY_STATUS_UNKNOWN.
     */
    private fun updateBatteryStatus(intent: Intent) {
        try {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            batteryLevel = level.toFloat() / scale.toFloat()
            batteryStatus = intent.getIntExtra(
                BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Initialised with the instance, so it already exists when onCreate registers it.
     */
    private val batteryInfoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            updateBatteryStatus(intent)
        }
    }

    /**
     * Requests one configuration type from the TIM server and stores what comes back: the user's
     * agent settings first, then message templates. A null packet ends the call with no change,
     * and any error is logged rather than thrown.
     */
    private fun saveAgentConfigByCommandTIM(
        sessId: UUID,
        userEntity: UserEntity,
        configurationType: EConfigType
    ) {
        try {
            var TIMPacket =
                RequestTIM.instance.syncmakeGettingConfigurationsRequest(sessId, configurationType)
            if (TIMPacket == null) return
            if (TIMPacket.userConfiguration != null && TIMPacket.userConfiguration.config != null) { //Если пришла настройка юзера
                val configAgent = TIMPacket.userConfiguration.config
                userEntity.updateUserEntityFromAgentConfigTIM(
                    configAgent!!
                ).let { userEntity2 ->
                    if (RepositoryDB.syncSaveUser(userEntity2)) {
                        MyGlobal.UserEntity_set(userEntity2)
                        var commandSaveConfig = Command() //Пишем в список сообщений что настройка обновилась
                        commandSaveConfig.com = ExchangeCommand.CONFIG_MODIFY
                        // The announcement always uses CONFIG_MODIFY, with the requested
                        // configuration type as data, whichever command triggered the request.
                        commandSaveConfig.data = configurationType
                        broadcastHandler?.sendServerCommandResult(commandSaveConfig)
                    } else {
                        return
                    }
                }
            }

            // A missing or empty template list leaves the stored templates untouched.
            if (TIMPacket.messageTemplates != null && TIMPacket.messageTemplates.list != null && TIMPacket.messageTemplates.list
                    .size > 0
            ) { //сохраняем шаблоны
                var messageTemplateEntities = ArrayList<MessageTemplateEntity>()
                for (messageTemplatesTim in TIMPacket.messageTemplates.list) {
                    messageTemplateEntities.add(
                        FactoryTIM.getInstance().messageTemplatesFromTIM(
                            userEntity.userId,
                            messageTemplatesTim
                        )
                    )
                }
                // Clearing and then inserting replaces the whole template set with this list. For
                // example, 3 stored and 2 received leaves 2.
                App.instance.appDatabase.messageDao().syncclearTemplates()
                App.instance.appDatabase.messageDao().syncinsertTemplate(messageTemplateEntities)
            }
        } catch (e: Throwable) {
            MLog.e("$cls.saveAgentConfigByCommandTIM() ", e.message)
        }
    }

    companion object {
        /**
         * Id of the foreground notification passed to startForeground.
         */
        private const val SERVICE_FOREGROUND_NOTIFICATION_ID = 100100101
    }

    /**
     * An instance field, so it outlives any single worker thread and stays false once cleared.
     */
    var first_circle = true // метка первого круга

}
