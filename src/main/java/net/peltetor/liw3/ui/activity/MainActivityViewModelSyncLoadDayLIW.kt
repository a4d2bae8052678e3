package net.peltetor.liw3.ui.activity

import android.util.Log

import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connLiw.RepositoryLIW
import net.peltetor.liw3.connLiw.RequestLIW
import net.peltetor.liw3.connLiw.TaskLoader
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.utils.MyTimeUtils

// Загрузка рейсов (MRout[]) с сервера.
internal suspend fun MainActivityViewModel.syncLoadDayLIW(localData: Long, launcherEntity: LauncherEntity): Boolean {
    // Any failure, including a server error or a non-numeric BORSE_COUNT value, is logged and
    // turned into a false return instead of being rethrown.
    try {
        Log.d("LAA", "syncLoadDayLIW()  Старт${MyTimeUtils.UTCToString(localData)}")
        var fSessID = launcherEntity.sessionId.toString()
        var r = RequestLIW.instance.syncrequestStartDayLIW(fSessID, localData)
        if (r.err != null)
            throw Exception(r.err?.description)
        val dayInfo = r.res
        if (dayInfo == null)
            throw Exception("dayInfo==null")
        // количество задач на бирже
        var countTaskInDay = 0
        // The key match ignores case and surrounding spaces. If BORSE_COUNT repeats, the last
        // value wins; if it is absent, the count stays 0.
        for (row2 in dayInfo._row5) {
            val key = row2.v1.trim().uppercase()
            if (key == "BORSE_COUNT")
                countTaskInDay = row2.v2.trim().toInt()
        }
        MLog.d("$cls.syncLoadDayLIW", "Число задач на бирже=$countTaskInDay")
        // Загрузка сообщений за день
        RepositoryLIW.syncLoadDayMessageAndSave(fSessID, localData)
        // Загрузка файлов для водителя
        RepositoryLIW.syncLoadAgentFilesAndSave(fSessID, MyGlobal.UserEntity_get().agentId)
        // Stays null when the day has no routes, and that null is still passed to the task loader.
        var routeList: List<RouteEntity>? = null
        // Routes are converted, stored and the UI is told only when the day has at least one
        // route.
        if (dayInfo._rout != null && dayInfo._rout.size > 0) {
            Log.d("LAA", "syncLoadDayLIW()  Рейсов за день = ${dayInfo._rout.size}")
            // Преобразуем массив рейсов в формат хранения в базе
            routeList = RepositoryLIW.syncRouteEntityFromMRout(dayInfo._rout)
                ?: throw Exception("Error in syncRouteEntityFromMRout")
            Log.d("LAA", "syncLoadDayLIW()  Преобразовали рейсы за день = ${routeList.size}")
            // запишем рейсы в базу
            App.instance.appDatabase.routeDao().syncinsert(routeList)
            Log.d("LAA", "syncLoadDayLIW()  Записали = ${routeList.size}")
            // Надо сообщить интерфейсу, о изменении списка маршрутов
            // сообщим, что бы он обновил и показал изменения
            showRoutesUiHandler.syncrequestUpdateRoutes(localData, userId = MyGlobal.UserEntity_get().userId)
        }
        // а теперь пойдем за задачами
        // The loader stores each pack itself and reports the count; each report reloads the list.
        TaskLoader.getInstance().LoadTaskByRoute(
            fSessID, MyGlobal.UserEntity_get(), routeList,
            launcherEntity.taskPackSize, localData, countTaskInDay,
            MainActivityViewModelSyncLoadDayLIWOnPack(this)
        )
        Log.d("LAA", "syncLoadDayLIW() " + " Прошли вызов загрузки задач")

        // True means the call into LoadTaskByRoute returned without throwing.
        return true

    } catch (ex: Exception) {
        Log.e("LAA", "syncLoadDayLIW()  " + ex.message.toString())
        return false
    }
}
