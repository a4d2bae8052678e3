/*
 * Downloads a workday's data from the TIM server. Routes from a TEAMPack response go into the
 * route table, attachments and messages since a start day go into their own tables, and tasks are
 * passed to the caller page by page. Every method runs synchronously and catches all exceptions,
 * logging them under "LAA" instead of rethrowing, so a failure quietly ends the method and no
 * further callback runs.
 */
package net.peltetor.liw3.ui.activity

import android.content.Context
import android.util.Log
import java.util.UUID
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connTim.RequestTIM
import net.peltetor.liw3.connTim.convert.FactoryTIM
import net.peltetor.liw3.connTim.entity.TEAMPack
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.room.entity.FileEntity
import net.peltetor.liw3.room.entity.MessageEntity
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.utils.MyTimeUtils

class DayInfo private constructor() {
    //сохраняем РМ
    fun syncsaveRoutesDayInfoTIM(dayInfoRespond: TEAMPack): List<RouteEntity> {
        // Converts each route with FactoryTIM, then inserts the whole batch in one call.
        val res = mutableListOf<RouteEntity>()
        try {
            // A null route list throws here, so the method logs the error and returns an empty
            // list.
            val routesTIM = dayInfoRespond.routes?.routes ?: throw Exception("dayInfoRespond.routes?.routes==null")
            for (routeTIM in routesTIM) {
                val routeSql: RouteEntity =
                    FactoryTIM.getInstance().routeFromTIM(routeTIM)//преобразуем в sql
                res.add(routeSql)
            }
            App.instance.appDatabase.routeDao().syncinsert(res)//пишем их в бд
        } catch (e: Exception) {
            Log.e("LAA", "syncsaveRoutesDayInfoTIM() " + e.message.toString())
        }
        return res
    }

    /**
     * Numbers each page of tasks after the route's highest stored position and hands it to
     * onComplete; this method stores nothing itself.
     */
    fun syncrequestStartDayTaskByRoute(
        context: Context,
        userEntity: UserEntity,
        info: TEAMPack,
        onComplete: (List<TaskEntity>) -> Unit
    ) {
        try {
            val launcherEntity = LauncherEntity().getInstance(context)
            //делаем запрос по каждому РМ задания
            for (routeSql in info.routes.routes) {
                // skip grows by the number of items received, so each request fetches the next
                // page; a page shorter than taskPackSize ends this route.
                var skip = 0
                do {
                    val tim19TaskExtendedList =
                        RequestTIM.instance.syncrequestTaskByRouteID(
                            launcherEntity.sessionId,
                            routeSql.tim_id,
                            skip,
                            launcherEntity.taskPackSize
                        )  // запрашиваем с сервера
                    val resToSql = mutableListOf<TaskEntity>()//приводим к формату sql
                    // The maximum is read again for every page, so numbering carries on after
                    // earlier pages only if onComplete stored them before returning.
                    var pos =
                        App.instance.appDatabase.taskDao()
                            .syncSelectMaxPosByRouteGuid(UUID.fromString(routeSql.guid))
                    // A maximum of 0 becomes -1 so the first task gets 0; with a maximum of 5,
                    // tasks are numbered 6, 7, 8 and so on.
                    if (pos == 0) pos = -1

                    for (e in tim19TaskExtendedList) {
                        val res: TaskEntity = FactoryTIM.getInstance().taskFromTIM(userEntity, e, routeSql)
                        res.pos = ++pos
                        resToSql.add(res)
                    }
                    skip += tim19TaskExtendedList.size
                    onComplete.invoke(resToSql)
                    Log.d("LAA", "syncrequestStartDayTaskByRoute() onComplete.invoke()")
                } while (resToSql.size >= launcherEntity.taskPackSize)
            }
        } catch (e: Exception) {
            // A failure skips all remaining pages and routes, but pages already given to
            // onComplete stay delivered.
            Log.e("LAA", "syncrequestStartDayTaskByRoute() " + e.message.toString())
        }
    }

    /**
     * Stores attachments in pages of at most 100 and calls onComplete only after the last page;
     * when count is 0 it returns without the callback.
     */
    fun syncrequestStartAttachmentsTIM(count: Int, startDay: Long, onComplete: () -> Unit) {
        if (count == 0) return
        try {
            val startDateTIM = MyTimeUtils.getDateTIM(startDay)
            val launcherEntity: LauncherEntity =
                LauncherEntity().getInstance(App.instance.applicationContext)
            var skipCount = 0
            var takeCount = if (count > 100) 100 else count
            do {
                val attachList =
                    RequestTIM.instance.syncrequestAttachments(
                        launcherEntity.dataServerURL,
                        launcherEntity.sessionId,
                        startDateTIM,
                        skipCount,
                        takeCount
                    )
                val resetToSql = mutableListOf<FileEntity>()
                // A null response throws at the !!, which ends the method through the catch
                // without calling onComplete.
                for (e in attachList!!) {
                    val res: FileEntity = FactoryTIM.getInstance().attachFromTIM(e)
                    resetToSql.add(res)
                }
                App.instance.appDatabase.fileDao().syncInsert(resetToSql)//пишем их в бд
                skipCount += resetToSql.size
                // Trace: count 250 asks for 100 at skips 0, 100 and 200, then stops when the third
                // page returns 50; count 60 asks for 60 once.
                takeCount = if (count > 100) 100 else count - skipCount
            } while (resetToSql.size >= 100)
            onComplete.invoke()
        } catch (e: Exception) {
            Log.e("LAA", "syncrequestStartAttachmentsTIM() " + e.message.toString())
        }
    }

    /**
     * Uses the same paging and count rules as the attachment method, but stores messages.
     */
    fun syncrequestStartMessagesTIM(count: Int, startDay: Long, onComplete: () -> Unit) {
        if (count == 0) return
        try {
            val startDateTIM = MyTimeUtils.getDateTIM(startDay)
            val launcherEntity: LauncherEntity =
                LauncherEntity().getInstance(App.instance.applicationContext)
            var skipCount = 0
            var takeCount = if (count > 100) 100 else count
            do {
                val messageList =
                    RequestTIM.instance.syncrequestMessages(
                        launcherEntity.dataServerURL,
                        launcherEntity.sessionId,
                        startDateTIM,
                        skipCount,
                        takeCount
                    )
                val resetToSql = mutableListOf<MessageEntity>()
                for (e in messageList!!) {
                    val res: MessageEntity = FactoryTIM.getInstance().messageFromTIM(e)
                    resetToSql.add(res)
                }
                App.instance.appDatabase.messageDao().syncinsert(resetToSql)
                skipCount += resetToSql.size
                takeCount = if (count > 100) 100 else count - skipCount
            } while (resetToSql.size >= 100)
            onComplete.invoke()
        } catch (e: Exception) {
            Log.e("LAA", "syncrequestStartMessagesTIM() " + e.message.toString())
        }
    }

    companion object {
        /**
         * The private constructor makes this lazily built object the only instance.
         */
        val instance: DayInfo by lazy { DayInfo() }
    }
}
