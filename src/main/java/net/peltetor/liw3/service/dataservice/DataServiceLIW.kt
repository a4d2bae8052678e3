/*
 * Gathers pending GPS points, task status points, full tasks with their works and fields, and
 * messages from the local Room database into one "save" packet, sends it to the LIW server, and on
 * success marks those rows as sent. It also carries out server commands: it fetches and stores
 * routes, tasks and messages, deletes routes and tasks when their work status allows, and pushes
 * stored log entries. In send, the collectors fill one shared MResDto and record ids in lists, and
 * dataWasSend uses those lists only after RequestLIW reports success. Each method catches and logs
 * its own exceptions, so a failure ends in null, false or an early stop.
 */
package net.peltetor.liw3.service.dataservice

import android.util.Log
import java.util.UUID
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.MyFileStatus
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.constant.ExchangeCommand
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.BaseOperation
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.connLiw.RequestLIW
import net.peltetor.liw3.connLiw.entity.convert.MessConvertLIW
import net.peltetor.liw3.connLiw.entity.convert.RoutConvertLIW
import net.peltetor.liw3.connLiw.entity.convert.TaskConvertLIW
import net.peltetor.liw3.connLiw.entity.convert.TimeLIW
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.fields.FieldBase
import net.peltetor.liw3.room.entity.FieldEntity
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.room.entity.PointEntity
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.service.dataservice.entity.RouteDataEntity
import net.peltetor.liw3.service.dataservice.entity.TaskDataEntity
import net.peltetor.liw3.service.geo.GeoConst

/**
 * Holds only a companion object, so its functions are called on the class name without an
 * instance.
 */
class DataServiceLIW  // статический класс
{
    companion object {
        /**
         * Used as the log tag prefix in deleteTaskByCommandLIW.
         */
        val cls = "DataServiceLIW"

        // отправка данных
        fun send(sessId: UUID, userId: UUID) {
            try {
                // Task id and status code of each task put in the packet; filled by colectFullTask
                // and used by dataWasSend to update each task's status.
                val sendTasks: ArrayList<Pair<UUID, Int>> = ArrayList<Pair<UUID, Int>>()
                // The tim values of the GPS points put in the packet, which serve as their keys
                // when they are marked sent.
                val sendPoint = ArrayList<Long>()
                // Ids of the task status points put in the packet.
                val sendWorkPoint = ArrayList<UUID>()

                // формируем пакет отправки
                val res = MResDto()
                res._com = "save"

                // последняя точка
                var last = App.instance.appDatabase.pointDao().synclast(userId)
                // With no synced point, a blank entity is used so that dataWasSend always gets a
                // non-null value.
                if (last == null) last = PointEntity()

                // координаты передвижения
                collectPoints(res, userId, last, sendPoint)

                // задачи для отправки
                colectFullTask(res, sendTasks)

                 // статус задач
                tasksStatusOnly(res, userId, sendWorkPoint)

                collectMessage(res)

                // When the packet holds nothing, no request is made.
                if (res.isEmpty) return

                // Rows are marked sent only when the request returns true; on false or an
                // exception they stay pending and are collected again on the next call.
                val x = RequestLIW.instance.send(sessId.toString(), res)
                if (x) DataServiceLIW.dataWasSend(
                    res,
                    userId,
                    last,
                    sendTasks,
                    sendPoint,
                    sendWorkPoint
                )
            } catch (ef: Exception) {
                Log.e("LAA", "DataServiceLIW.send() " + ef.message)
            }
        }

        /**
         * Adds one packet point per task status point from the database, tagged with its task GUID
         * and status code, and records each point's id for dataWasSend.
         */
        private fun tasksStatusOnly(res: MResDto, user_id: UUID, sendWorkPoint: MutableList<UUID>) {
            try {
                var workPoints = App.instance.appDatabase.taskDao().selectStatusPoints(user_id)
                for (x in workPoints) {
                    // The location time is replaced with the time the status record was created,
                    // so the point carries when the status changed.
                    x.location.tim = x.createdTime
                    res.addPoint(
                        DataServiceLIW.getPoint(
                            x.taskGUID,
                            x.taskStatus.code(),
                            x.location
                        )
                    )
                    sendWorkPoint.add(x.id)
                    // The check comes after adding, so if collectPoints already left 201 points,
                    // one status point is still added before the loop stops.
                    if (res._points.size > 200) break
                }
            } catch (ex: Exception) {
                Log.e("LAA", "DataServiceLIW.tasksStatusOnly() " + ex.message)
            }
        }

        /**
         * Runs only after a successful send and moves the sent rows to their sent state, using the
         * id lists gathered by the collectors together with the packet itself.
         */
        private fun dataWasSend(
            res: MResDto,
            user_id: UUID,
            last: PointEntity,
            tasks: List<Pair<UUID, Int>>,
            points: List<Long>,
            sendWorkPoint: List<UUID>
        ) {
            try {
                //  переносим параметры состояния в отправленные
                if (points.size > 0) {
                    // Points are marked SENT by their tim values, and then sent points are deleted
                    // for the user, with last.tim as the cutoff.
                    App.instance.appDatabase.pointDao()
                        .changeSendingStatus(GeoConst.GeoSendStatus.SENT, points)
                    App.instance.appDatabase.pointDao().deleteSendPoint(user_id, last.tim)
                }

                // расчетные точки
                if (sendWorkPoint.size > 0)
                    App.instance.appDatabase.taskDao()
                        .changeStatusPointList(SendingStatus.SENT, sendWorkPoint)

                // задачи

                if (tasks.size > 0) {
                    val taskDao = App.instance.appDatabase.taskDao()
                    for (x in tasks) {
                        // Each task gets the status code that was recorded for it when it was
                        // converted.
                        taskDao.syncUpdateStatuse(x.first, x.second)
                    }
                }

                // файлы
                if (res._files != null && res._files.size > 0) {
                    val fileDao = App.instance.appDatabase.fileDao()
                    for (x in res._files)
                        // Each file in the packet is marked SENDED by its id string, parsed as a
                        // UUID.
                        fileDao.syncChangeStatus(
                            MyFileStatus.SENDED,
                            UUID.fromString(x.id)
                        )
                }

                // сообщения
                if (res._messages != null && res._messages.size > 0) {
                    // Message ids come from the packet itself, not from a separate list, and each
                    // string id is parsed back to a UUID.
                    val mess_id = ArrayList<UUID>()
                    for (mess in res._messages) {
                        mess_id.add(UUID.fromString(mess.id))
                    }
                    // установить признак отправлено
                    App.instance.appDatabase.messageDao()
                        .changeSendingStatus(SendingStatus.SENT, mess_id)
                }
            } catch (ef: Exception) {
                Log.e("LAA", "DataServiceLIW.dataWasSend() " + ef.message)
            }
        }


        ///////////   Задачи   //////////////////////////////////////////////////////////
        private fun colectFullTask(res: MResDto, sendTasks: MutableList<Pair<UUID, Int>>) {
            val task_LIW = java.util.ArrayList<MResDto.MTask>()
            try {
                // задачи для отправки
                val tasks = App.instance.appDatabase.taskDao().getTaskForSend()
                for (task in tasks) {
                    // taskP refers to the same object as task, so the works are added to the task
                    // that was loaded.
                    var taskP = task

                    // работы для занесения в задачу
                    val works =
                        App.instance.appDatabase.workDao().selectWorksByTaskGuid(task.id)

                    for (work in works) {
                        taskP.workList.add(work)

                        // поля работ
                        val fields =
                            App.instance.appDatabase.fieldDao().selectWorkFields(work.task_guid, work.id, work.idx)
                        // The fields are converted to FieldBase and copied into a
                        // java.util.ArrayList before they are attached to the work.
                        val fieldsBase = FieldEntity.toFieldBaseList(fields)
                        val fieldsBase1 = java.util.ArrayList<FieldBase>()
                        fieldsBase1.addAll(fieldsBase)
                        work.addToFieldList(fieldsBase1)
                    }
                    // плучить полный вариант задачи
                    var FullTask = net.peltetor.liw3.connLiw.entity.convert.TaskConvertLIW.TaskEntityToLIW(
                        taskP
                    )
                    // A task whose conversion returns null is left out of both the packet and
                    // sendTasks, so its status is not updated and it stays pending.
                    if (FullTask != null) {
                        task_LIW.add(FullTask)
                        sendTasks.add(Pair(taskP.id, FullTask._work_status.toInt()))
                    }

                    // The check comes after adding, so at most 31 tasks go into one packet.
                    if (task_LIW.size > 30) break
                }

                // _task is set only when at least one task was converted.
                if (task_LIW.size > 0) res._task = task_LIW
            } catch (ef: Exception) {
                Log.e("LAA", "DataServiceLIW.colectFullTask() " + ef.message)
            }
        }

        /**
         * Converts a stored point to a packet point. task_id equal to EMPTY_GUID marks a plain GPS
         * point; any other id adds the task status and task id to _sparam. Returns null if any
         * step throws.
         */
        private fun getPoint(task_id: UUID, work_status: Int, point: PointEntity): MResDto.MPoint? {
            var point_LIW: MResDto.MPoint? = null
            try {
                var paramBattery = "battery_level:2:" + point.batteryLevel
                // Battery status 1 leaves out the state part. With level 80 and status 2 the text
                // is "battery_level:2:80;battery_state:3:CHARGING", and a status such as 0 or 6
                // gives NONE.
                if(point.batteryStatus != 1)
                    paramBattery +=	";battery_state:3:" +
                when (point.batteryStatus) {
                    2 -> "CHARGING"
                    3 -> "DISCHARGING"
                    4 -> "NOT_CHARGING"
                    5 -> "FULL"
                    else -> "NONE"
                }


                point_LIW = MResDto.MPoint()
                point_LIW._tim = TimeLIW.getRestDate(point.tim)
                point_LIW._lat_y = point.lat_y
                point_LIW._lon_x = point.lon_x
                point_LIW._height = point.altitude.toLong()
                if (task_id != Const.EMPTY_GUID)
                    // For example, status code 3 with a task id gives
                    // "status:3:3;task_id:3:<uuid>;battery_level:2:80".
                    point_LIW._sparam =
                        "status:3:$work_status;task_id:3:$task_id;$paramBattery"
                else
                    point_LIW._sparam = paramBattery
                // Speed and bearing are cut to Int and then narrowed to Short, so fractions are
                // dropped: a speed of 12.9 becomes 12.
                point_LIW._speed = point.speed.toInt().toShort()
                point_LIW._cource = point.bearing.toInt().toShort()
                point_LIW._sats = point.sat.toShort()
                // The accuracy value is sent in the _hdop field, cut to an Int.
                point_LIW._hdop = point.accuracy.toInt()
                point_LIW._media = ""

            } catch (ef: Exception) {
                Log.e("LAA", "DataServiceLIW.addPointData() " + ef.message)
                return null
            }
            return point_LIW
        }

        /////// Координаты //////////////////////////////
        fun collectPoints(
            res: MResDto,
            userId: UUID,
            last: PointEntity,
            sendPoint: MutableList<Long>
        ): Boolean {
            var pointList: List<PointEntity>
            // возьмем все точки для передачи на сервер
            try {
                // точки
                pointList = App.instance.appDatabase.pointDao().syncPointsForSending(userId)
                if (pointList.size == 0) return true

                for (x in pointList) {
                    val point = getPoint(Const.EMPTY_GUID, -1, x)
                    // A point whose conversion failed is skipped and not recorded, so it is not
                    // marked sent.
                    if(point!= null){
                        res.addPoint(point)
                        sendPoint.add(x.tim)
                    }

                    // The check comes after adding, so at most 201 GPS points go into one packet.
                    if (res._points.size > 200) break
                }
                return true
            } catch (ef: Exception) {
                Log.e("LAA", "MygetPointAndSend() " + ef.message)
            }
            return false
        }


        /////// Сообщения ////////////////////////////////////////////////////
        private fun collectMessage(res: MResDto) {
            try {
                val messages = App.instance.appDatabase.messageDao().syncgetMessageForSend()

                for (mess in messages) {
                    res.addMessage(MessConvertLIW.fromMessageEntityToLIW(mess))
                    if (res._messages.size > 100) return
                }
            } catch (ef: Exception) {
                Log.e("LAA", "DataServiceLIW.collectMessage() " + ef.message)
            }
        }


        ///////////////////////////////////////////////////////////////////////////
        //////////////    команды   //////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////

        // добавить рейс по команде
        fun addRouteOnCommandLIW(
            sessId: UUID,
            com: Command
        ): RouteDataEntity? {
            try {
                Log.d(
                    "LAA", "addRouteOnCommandLIW() : изменение добавление рейса " + com.object_id
                )
                val routeLIW =
                    RequestLIW.instance.syncrequestRout(sessId, com.rout_id)
                if (routeLIW.err != null) throw Exception(routeLIW.err!!.description)
                if ((routeLIW.res == null) || (routeLIW.res!!._rout == null) || (routeLIW.res!!._rout.size == 0)) return null
                val routeNew: RouteEntity =
                    RoutConvertLIW.generateRoute(routeLIW.res!!._rout[0] as MResDto.MRout)
                App.instance.appDatabase.routeDao().syncinsert(routeNew)
                var r : RouteDataEntity? = RouteDataEntity(routeNew.id, routeNew.time.start, routeNew.time.end)
                return r
            } catch (ef: Throwable) {
                Log.e("LAA", "DataServiceLIW.addRouteOnCommandLIW() " + ef.message)
                return null
            }
        }

        ////////// удалить маршрут по команде
        fun deleteRouteByCommandLIW(rout_id: UUID): RouteDataEntity? {
            try {
                val routeOld = App.instance.appDatabase.routeDao().syncgetRoutById(rout_id)
                if (routeOld != null) {
                    RepositoryDB.syncdeleteRouteFromDB(routeOld.id)
                    return RouteDataEntity(
                        routeOld.id,
                        routeOld.time.start,
                        routeOld.time.end
                    )
                }
                return RouteDataEntity(Const.EMPTY_GUID, null, null)
            } catch (ef: Throwable) {
                Log.e("LAA", "DataServiceLIW.deleteRouteByCommandLIW() " + ef.message)
                return null
            }
        }

        ///////// удалить задачу по команде
        fun deleteTaskByCommandLIW(com: Command): Boolean {
            try {
                var taskRep = App.instance.appDatabase.taskDao()
                val task = taskRep.syncselectTaskById(UUID.fromString(com.object_id))
                    ?: return false

                com.com?.let {
                    when (it) {
                        // TASK_DELETE is refused once the task has reached STARTED or a later
                        // status code.
                        ExchangeCommand.TASK_DELETE -> {
                            if (task.workStatus >= TaskStatus.STARTED.code)
                                {
                                    Log.d("LAA", "Задачу не стали удалять, т.к.начали выполнять")
                                    return false
                                }
                        }
                        // BORSEDEL deletes only a task that is still in BORSA status.
                        ExchangeCommand.BORSEDEL -> {
                            if (task.workStatus != TaskStatus.BORSA.code())
                            {
                                Log.d("LAA", "Задачу не стали удалять, т.к.начали выполнять")
                                return false
                            }
                        }
                        else -> {}
                    }
                }

                // A null command, or any other command, deletes the task with no status check.
                RepositoryDB.syncdeleteTaskFromDB(UUID.fromString(com.object_id))
            } catch (ef: Throwable) {
                MLog.e("$cls.deleteTaskByCommandLIW()", ef.message)
                return false
            }
            return true
        }

        // добавить задачу по команде
        fun addTaskByCommandLIW(
            sessId: UUID,
            userEntity: UserEntity,
            com: Command
        ): TaskDataEntity? {
            try {
                val taskLIW = RequestLIW.instance
                    .syncrequestTask(sessId, UUID.fromString(com.object_id))
                if (taskLIW.err != null) throw Exception(taskLIW.err!!.description)
                if ((taskLIW.res == null) || (taskLIW.res!!._task == null) || (taskLIW.res!!._task.size == 0)) return null
                val taskNew: TaskEntity =
                    TaskConvertLIW.TaskEntityFromLIW(userEntity, taskLIW.res!!._task[0] as MResDto.MTask)
                // The task is saved with op set to NONE.
                taskNew.op = BaseOperation.NONE
                // если задача уже присутствует в списке
                com.com?.let {
                    when (it) {
                        ExchangeCommand.TASK_MODIFY -> {
                            val taskOld =
                                App.instance.appDatabase.taskDao().syncselectTaskById(taskNew.id)
                            if (taskOld != null) {
                                // A local copy that has reached STARTED or later is not
                                // overwritten, and null is returned.
                                if (taskOld.workStatus >= TaskStatus.STARTED.code)
                                {
                                    Log.d("LAA", "Задачу не стали перезаписывать, т.к.начали выполнять")
                                    return null
                                }
                                // The higher status is kept: with an old status of 2 and a new
                                // status of 1, the saved status is 2.
                                if(taskOld.workStatus >= taskNew.workStatus)
                                    taskNew.workStatus = taskOld.workStatus
                            }
                        }
                        // A task added through BORSEADD is always stored with BORSA status,
                        // whatever status the server gave.
                        ExchangeCommand.BORSEADD -> taskNew.workStatus = TaskStatus.BORSA.code
                        else -> {}
                    }
                }

               // сохранение полной задачи
                if(RepositoryDB.syncsaveFullTaskDataToDB(taskNew))
                return TaskDataEntity(taskNew.id, taskNew.workStatus, 0)

            } catch (ef: Throwable) {
                Log.e("LAA", "aDataServiceLIW.addTaskByCommandLIW() " + ef.message)
                return null
            }
            return null
        }

        // добавить сооббщение по команде
        fun addMessageByCommandLIW(sessId: UUID, mess_id: Int): MessageEntity? {
            try {
                // The stored messages are printed before and after the insert so the change can be
                // seen in the output.
                RepositoryDB.print_Message()
                val messLIW =
                    RequestLIW.instance.syncrequestMessage(sessId, mess_id)
                if (messLIW.err != null) throw Exception(messLIW.err!!.description)
                if ((messLIW.res == null) || (messLIW.res!!._messages == null) || (messLIW.res!!._messages.size == 0)) return null
                val messNew: MessageEntity =
                    MessConvertLIW.toMessageEntityFromLIW(messLIW.res!!._messages[0] as MResDto.MMess)

                App.instance.appDatabase.messageDao().syncinsert(messNew)

                RepositoryDB.print_Message()
                return messNew
            } catch (ef: Throwable) {
                Log.e("LAA", "MyaddMessageByCommand() " + ef.message)
                return null
            }
        }



        // отправить лог в LIW
        fun sendlog(sessId: UUID) {
            try {
                var count = 0 // отправляем за 1 раз
                for(x in  App.instance.appDatabase.logDao().syncSelect())
                {
                    RequestLIW.instance.syncSendlog(sessId, x.typ, x.funct, x.txt)
                    count++
                    if(count > 100) break // отправляем за 1 раз
                }

                // Очищаем все сообщения
                App.instance.appDatabase.logDao().syncclear()
            } catch (ef: Exception) {
                Log.e("LAA", "DataServiceLIW.sendlog() " + ef.message)
            }
        }
                }
            }
