/*
 * Moves data between the local Room database and the TIM server through RequestTIM. The outgoing
 * get...AndSendTIM methods read pending rows (task status points, full tasks, messages, GPS
 * points) and convert each one with FactoryTIM. They then split the list into parts, wrap each
 * part in its own TEAMPack, send it through MysendTMPack and mark only that pack's ids as SENT
 * once the send returns true. The incoming add...ByCommandTIM methods take an id from a server
 * Command, fetch that object, convert it and insert it locally, then return a small result entity.
 * Every method catches its own exceptions and logs them, so failure shows up only as false or
 * null.
 */
package net.peltetor.liw3.service.dataservice

import android.util.Log
import java.util.UUID
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.connTim.RequestTIM
import net.peltetor.liw3.connTim.convert.FactoryTIM
import net.peltetor.liw3.connTim.entity.TEAMPack
import net.peltetor.liw3.connTim.entity.base.GUID
import net.peltetor.liw3.connTim.entity.message.MessageStruct
import net.peltetor.liw3.connTim.entity.point.PointStruct
import net.peltetor.liw3.connTim.entity.task.TaskExtendedTM19
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.service.dataservice.entity.AttachmentDataEntity
import net.peltetor.liw3.service.dataservice.entity.RouteDataEntity
import net.peltetor.liw3.service.dataservice.entity.TaskDataEntity
import net.peltetor.liw3.service.geo.GeoConst

class DataServiceTIM {
    companion object {
        /**
         * Used as the log tag prefix in addMessageByCommandTIM.
         */
        val cls = "DataServiceTIM"

        /**
         * Sends stored log rows to the server one at a time through addlog, then clears the log
         * table. Because cnt is incremented before the check, the break fires when cnt reaches
         * 101, so at most 101 rows are passed to addlog. The clear runs once the loop ends,
         * whatever the count. An exception anywhere skips the clear.
         */
        fun sendlog(sessId: UUID) {
            try {
                var cnt = 0
                val logList = App.instance.appDatabase.logDao().syncSelect()
                for (entity in logList) {
                    RequestTIM.instance.addlog(sessId, entity.typ, entity.funct, entity.txt)
                    cnt++
                    if (cnt > 100) break
                }
                App.instance.appDatabase.logDao().syncclear()
            } catch (e: Exception) {
                Log.e("LAA", "DataServiceLIW.sendlog() ${e.message}")
            }
        }

        /**
         * Returns true when there is nothing to send, and also after all parts have been tried,
         * even if some sends returned false. It returns false only when an exception escapes. A
         * part whose send fails is not marked SENT, so its rows keep their previous sending
         * status.
         */
        fun getTaskStatusAndSendTIM(userId: UUID, sessId: UUID): Boolean {
            try {
                val pointStructList: MutableList<PointStruct> = ArrayList()
                val taskPointList = App.instance.appDatabase.taskDao().selectStatusPoints(userId)
                if (taskPointList.isEmpty()) return true
                // Заполняем для структуры
                Log.d("LAA", "Статусов для отправки = ${taskPointList.size}")
                // pointsToTIM is called here with the task point list only. getPointAndSendTIM
                // uses a different overload that also takes userId.
                pointStructList.addAll(FactoryTIM.getInstance().pointsToTIM(taskPointList))
                // Ограничеваем 100 точек в пакете
                val parts = UtilsPack<PointStruct>().toParts(pointStructList, 100)
                for (part in parts) {
                    // Пакет TEAM для отправки
                    val teamPack = TEAMPack()
                    teamPack.addPointsToPack(part)
                    if (MysendTMPack(sessId, teamPack)) {
                        // Формируем список отправленных из пакета
                        val idList = mutableListOf<UUID>()
                        // The ids are read back from the pack rather than from the part.
                        // GUID(...).guid turns each struct's guid field into the UUID form the DAO
                        // expects.
                        for (pointStruct in teamPack.points.list) {
                            idList.add(GUID(pointStruct.guid).guid)
                        }
                        // Меняем статус отправки
                        if (idList.isNotEmpty()) {
                            App.instance.appDatabase.taskDao().changeStatusPointList(SendingStatus.SENT, idList)
                            Log.d("LAA", "MygetTaskStatusAndSend() Отправили ${idList.size}")
                        }
                    }
                }
                return true
            } catch (e: Throwable) {
                Log.e("LAA", "MygetTaskStatusAndSend() ${e.message}")
                return false
            }
        }

        //  Отправялем данные на сервак. Регистрируем в логе
        fun MysendTMPack(sessId: UUID, teamPack: TEAMPack): Boolean {
            try {
                if (teamPack.isEmptySend()) {
                    Log.d("LAA", "my_sendTMPack() Пакет на отправку пуст. Не отправлем!!!")
                    return true
                }
                Log.d("LAA", "my_sendTMPack() Состав пакета на отправку: ${teamPack.packageContent()}")
                return RequestTIM.instance.syncsendDataToServer(sessId, teamPack)
            } catch (e: Throwable) {
                Log.e("LAA", "my_sendTMPack() ${e.message}")
                return false
            }
        }

        /**
         * Follows the same pattern as getTaskStatusAndSendTIM but for full task records, with 30
         * tasks per pack. Sent ids are marked through changeSendingStatus rather than
         * changeStatusPointList.
         */
        fun getTaskAndSendTIM(sessId: UUID): Boolean {
            try {
                val taskEntityList =  RepositoryDB.syncSelectFullTaskForSend()
                if (taskEntityList.isEmpty()) return true
                Log.d("LAA", "Задач для отправки = ${taskEntityList.size}")
                // Переабразуем список для отправки на сервер
                val taskExtendedTM19List = mutableListOf<TaskExtendedTM19>()
                // Each stored task is converted to a TaskExtendedTM19. An exception from taskToTIM
                // aborts the whole call before anything is sent.
                for (task in taskEntityList) {
                    val taskTIM = FactoryTIM.getInstance().taskToTIM(task)
                    taskExtendedTM19List.add(taskTIM)
                }
                if (taskExtendedTM19List.isEmpty()) return true
                // Ограничеваем 30 задач в пакете
                val parts = UtilsPack<TaskExtendedTM19>().toParts(taskExtendedTM19List, 30)
                for (row in parts) {
                    val teamPack = TEAMPack()
                    teamPack.addTasksToPack(row)
                    if (MysendTMPack(sessId, teamPack)) {
                        val idList = mutableListOf<UUID>()
                        for (item in teamPack.tasks.list) {
                            idList.add(GUID(item.guid).guid)
                        }
                        // Меняем статус отправки
                        if (idList.isNotEmpty()) {
                            App.instance.appDatabase.taskDao().changeSendingStatus(SendingStatus.SENT, idList)
                            Log.d("LAA", "MygetTaskAndSend() Отправили ${idList.size}")
                        }
                    }
                }
                return true
            } catch (e: Throwable) {
                Log.e("LAA", "MygetTaskStatusAndSend() ${e.message}")
                return false
            }
        }

        /**
         * Follows the same pattern for outgoing messages, with up to 100 per pack. Sent messages
         * are marked through messageDao().changeSendingStatus.
         */
        fun getMessageAndSendTIM(sessId: UUID): Boolean {
            try {
                val messageStructList = mutableListOf<MessageStruct>()
                val tempMessageList = App.instance.appDatabase.messageDao().syncgetMessageForSend()
                if (tempMessageList.isEmpty()) return true
                Log.e("LAA", "Сообщений для отправки = ${tempMessageList.size}")
                // Приводим к структуре ТИМ
                for (row in tempMessageList) {
                    val messageStruct = FactoryTIM.getInstance().messageToTIM(row)
                    messageStructList.add(messageStruct)
                }
                // Ограничеваем 100 сообщ в пакете
                val parts = UtilsPack<MessageStruct>().toParts(messageStructList, 100)
                for (row in parts) {
                    val teamPack = TEAMPack()
                    teamPack.addMessagesToPack(row)
                    if (MysendTMPack(sessId, teamPack)) {
                        val idList = mutableListOf<UUID>()
                        // Here row is the MessageStruct taken from the pack, not the part from the
                        // outer loop.
                        for (row in teamPack.messages.list) {
                            idList.add(GUID(row.guid).guid)
                        }
                        // Меняем статус отправки
                        if (idList.isNotEmpty()) {
                            App.instance.appDatabase.messageDao().changeSendingStatus(SendingStatus.SENT, idList)
                            Log.d("LAA", "MygetMessageAndSend() Отправили ${idList.size}")
                        }
                    }
                }
                return true
            } catch (e: Throwable) {
                Log.e("LAA", "MygetMessageAndSend() ${e.message}")
                return false
            }
        }

        /**
         * Sends stored GPS points for the user. Unlike the task methods, it identifies sent points
         * by their Long tim_from_point_table value instead of a GUID, and it also deletes points
         * after marking them.
         */
        fun getPointAndSendTIM(userId: UUID, sessId: UUID): Boolean {
                    try {
                        // Номер последней точки переданой на сервер. После отправки удаляем все до нее
                        val pointEntityList = App.instance.appDatabase.pointDao().syncPointsForSending(userId)
                        if (pointEntityList.isEmpty()) return true
                        // The last entry of the whole fetched list is captured before splitting.
                        // Its tim is the boundary passed to deleteSendPoint after every part that
                        // is sent successfully, not only after the final part.
                        val lastPointEntity = pointEntityList.last()
                        // Подготавливаем для отправки
                        val pointStructList = FactoryTIM.getInstance().pointsToTIM(userId, pointEntityList)
                        // Ограничеваем 100 точек в пакете
                        val parts = UtilsPack<PointStruct>().toParts(pointStructList, 100)
                        for (row in parts) {
                            // Пакет TEAM для отправки
                            val teamPack = TEAMPack()
                            teamPack.addPointsToPack(row)
                            if (MysendTMPack(sessId, teamPack)) {
                                // Формируем список отправленных из пакета
                                val idList = mutableListOf<Long>()
                                for (item in teamPack.points.list) {
                                    // tim_from_point_table carries the point table's tim value
                                    // through the conversion, which lets the DAO find the local
                                    // rows to mark.
                                    idList.add(item.tim_from_point_table)
                                }
                                if (idList.isNotEmpty()) {
                                    // Отметить как отправленные
                                    App.instance.appDatabase.pointDao().changeSendingStatus(GeoConst.GeoSendStatus.SENT, idList)
                                    // Удаляем из локальной базы все отправленное
                                    App.instance.appDatabase.pointDao().deleteSendPoint(userId, lastPointEntity.tim)
                                }
                            }
                        }
                        return true
                    }catch (e: Throwable) {
                        Log.e("LAA", "MygetPointAndSend() ${e.message}")
                        return false
                    }
        }

        //  Добавляет задачу биржи, пришедшую по команде сервера
        fun addBorseByCommandTIM(sessId: UUID, com: Command): TaskDataEntity? {
            try {
                val uuid = UUID.fromString(com.object_id)
                val task = RequestTIM.instance.syncgetBurseTaskFromServer(sessId, uuid)
                if (task == null) return null
                task.workStatus = TaskStatus.BORSA.code
                task.routeGuid = Const.EMPTY_GUID
                if (RepositoryDB.syncsaveFullTaskDataToDB(task))
                    return TaskDataEntity(task.id, task.workStatus, 0)
            } catch (e: Throwable) {
                Log.e("LAA", "MyaddTaskByCommand() ${e.message}")
            }
            return null
        }

        //  Добавляет список задач, пришедший по командам сервера
        fun addTaskByCommandTIM(sessId: UUID, userEntity: UserEntity, com: Command): TaskDataEntity? {
            try {
                // Получаем задачу с сервера
                val uuid = UUID.fromString(com.object_id)
                val task_list = RequestTIM.instance.syncgetTaskFromServer(sessId, uuid)
                if (task_list.size == 0) return null
                // Читаем данные маршрута из БД
                val routeEntity = App.instance.appDatabase.routeDao().syncgetRoutByIdTIM(com.rout_id_int)
                    ?: throw Exception("routeEntity==null")
                Log.d("LAA", "Получен маршрут из БД")
                // The max position is turned into the starting counter. If it is 0 it becomes -1,
                // so the first new task gets pos 0. If it is 5, the new tasks get 6, 7 and so on.
                var pos = App.instance.appDatabase.taskDao().syncSelectMaxPosByRouteGuid(routeEntity.id)
                if (pos == 0) pos = -1
                // Формируем данные для записи в БД TaskEntity
                var result: TaskDataEntity? = null
                for (taskTIM in task_list) {
                    var taskEntity = FactoryTIM.getInstance().taskFromTIM(userEntity, taskTIM, routeEntity)
                    pos++
                    taskEntity.pos = pos
                    // Every entry of task_list is written; the first task that saves is returned.
                    if (RepositoryDB.syncsaveFullTaskDataToDB(taskEntity) && result == null)
                        // The !! throws if the server sent no routeId. The catch then makes the
                        // method return null, although any tasks saved earlier in the loop stay in
                        // the database.
                        result = TaskDataEntity(taskEntity.id, taskEntity.workStatus, taskTIM.routeId!!)
                }
                return result
                } catch (e: Throwable) {
                Log.e("LAA", "MyaddTaskByCommand() ${e.message}")
            }
            return null
        }

        //  Добавляет рейс, пришедший по команде с сервера
        fun addRouteOnCommandTIM(sessId: UUID, com: Command): RouteDataEntity? {
            try {
                Log.d("LAA", "MyaddRouteOnCommand() : изменение добавление рейса ${com.object_id}")
                val rout_list = RequestTIM.instance.syncgetRouteFromServer(sessId, com.object_id.toInt())
                if (rout_list.isEmpty()) return null
                Log.d("DEBUG", "ROUTE_LIST (1 - получены данные): ${rout_list.size}")
                val routeEntity = FactoryTIM.getInstance().routeFromTIM(rout_list[0])
                val routeDao = App.instance.appDatabase.routeDao()
                routeDao.syncinsert(routeEntity)
                return RouteDataEntity(routeEntity.id, routeEntity.time.start, routeEntity.time.end)
            } catch (e: Throwable) {
                Log.e("LAA", "MyaddRouteOnCommand() ${e.message}")
            }
            return null
        }

        /**
         * Inserts every message the server returns and hands back the first one inserted. It
         * returns null when the list is empty or on any exception, even if some inserts already
         * happened.
         */
        fun addMessageByCommandTIM(sessId: UUID, messId: UUID): MessageEntity? {
            try {
                var resMessageEntity: MessageEntity? = null
                val list = RequestTIM.instance.syncgetMessageFromServer(sessId, messId)
                for (item in list) {
                    val messageEntity = FactoryTIM.getInstance().messageFromTIM(item)
                    App.instance.appDatabase.messageDao().syncinsert(messageEntity)
                    if (resMessageEntity == null) {
                        resMessageEntity = messageEntity
                    }
                }
                return resMessageEntity
            } catch (e: Throwable) {
                MLog.e("${cls}.MyaddMessageByCommand()", e.message)
                return null
            }
        }

        /**
         * resAttachmentDataEntity is overwritten on each pass, so the result refers to the last
         * attachment inserted. If an insert throws, the catch returns the value from the last
         * insert that completed, or null if none did.
         */
        fun addAttachmentByCommandTIM(sessId: UUID, attachId: UUID): AttachmentDataEntity? {
            var resAttachmentDataEntity: AttachmentDataEntity? = null
            try {
                val attachList = RequestTIM.instance.syncgetAttachmentFromServer(sessId, attachId)
                for (item in attachList) {
                    val attachmentEntity = FactoryTIM.getInstance().attachFromTIM(item)
                    App.instance.appDatabase.fileDao().syncInsert(attachmentEntity)
                resAttachmentDataEntity = AttachmentDataEntity(attachmentEntity.id)
                }
            } catch (e: Throwable) {
                Log.e("LAA", "MyaddAttachmentByCommand() ${e.message}")
                return resAttachmentDataEntity
            }
            return resAttachmentDataEntity
        }

        /**
         * Deletes a local route by its TIM integer id. A missing route is not reported as null: it
         * returns an entity with Const.EMPTY_GUID and null times. Null is returned only when an
         * exception occurs, which lets callers tell "not found" apart from failure.
         */
        fun deleteRouteByCommandTIM (rout_id: Int): RouteDataEntity?{
            try {
                val  routeEntity = App.instance.appDatabase.routeDao().syncgetRoutByIdTIM(rout_id)
                if(routeEntity != null) {
                    RepositoryDB.syncdeleteRouteFromDB(routeEntity.id)
                    return RouteDataEntity(routeEntity.id, routeEntity.time.start, routeEntity.time.end)
                }
                else{
                    return RouteDataEntity(Const.EMPTY_GUID, null, null)
                }
                }
            catch (e:Throwable){
                Log.e("LAA", "deleteRouteByCommandTIM() ${e.message}")
               }
            return null
        }
    }
}
