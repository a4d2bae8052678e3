package net.peltetor.liw3.ui.activity

import android.util.Log

import java.util.UUID

import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.entity.SearchEntity
import net.peltetor.liw3.room.dao.TaskVersion
import net.peltetor.liw3.room.entity.FieldEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.WorkEntity

// Пакетная запись задач в БД
internal suspend fun MainActivityViewModel.syncgetTaskListByRouteXML(taskList: MutableList<TaskEntity>, onComplete: () -> Unit) {
    // Errors are logged and swallowed. Because onComplete runs in finally, it is called once
    // whether or not the writes succeed.
    try {
        var fTaskVersionList: MutableMap<UUID, TaskVersion> = mutableMapOf()
        var fworkList: MutableList<WorkEntity> = mutableListOf()
        var fFieldList: MutableList<FieldEntity> = mutableListOf()
        var fSearchList: MutableList<SearchEntity> = mutableListOf()
        // Разложим все на список задач, список работ задач, список полей задач
        var fTaskList: MutableList<TaskEntity> = mutableListOf() // Для записи всех задач в базу
        // Получим версии задач, которые уже есть в базе, для обновления
        // Составить список задач, для которых уже есть версии в базе данных
        taskList.forEach {
            // One lookup per task. Only tasks already in the database get a map entry, keyed by
            // the stored id that is later checked against it.id.
            var taskVer = App.instance.appDatabase.taskDao().syncselectTaskVersionByGuid(it.id)
            if (taskVer !== null)
                fTaskVersionList.put(taskVer.id, taskVer)
        }
        // Разложим все на список задач, список работ задач, список полей задач
        taskList.forEach {
            // Получена задача, надо определиться с ней
            // Если задача с текущим идентификатором уже есть в базе,
            // то проверим ее статус
            if (fTaskVersionList.containsKey(it.id)) {
                // Такая задача уже есть в базе, посмотрим ней на ее статус
                val taskVer = fTaskVersionList[it.id]!!
                // Задача уже есть в базе и не в статусе SENT, пропустим ее тут
                if (taskVer.taskStatus != TaskStatus.SENT)
                    // A stored task in any status other than SENT is kept as it is. The incoming
                    // copy and its works, fields and search entries are all dropped.
                    return@forEach
                // и она у нас уже принята локально, просто игнорируем это изменение
                if (taskVer.accepted) {
                    Log.d(
                        "LAA", "syncgetTaskListByRouteXML() " +
                                "Не перезаписываем (ACCEPTED)"
                    )
                    // пропускаем запись этой задачи
                    return@forEach
                }
            }
            // Надо запомнить, для последующей вставки в базу данных
            fTaskList.add(it)
            // Извлекаем из задачи детализацию работ и поля и тоже запомним их в отдельные списки
            it.workList.forEach() { work ->
                // Извлекаем из работы все ее поля
                work.fieldList.forEach() { field ->
                    // Преобразуем рабочее поле к поле контента
                    var newField = FieldEntity(field)
                    // Fields from every work of every kept task are gathered into one list and
                    // written in a single call.
                    fFieldList.add(newField)
                    // Если в рабочем поле есть список, то нужно записать и его в базу
                    val searchEntity = RepositoryDB.getFieldSearch(field)
                    // A search entry is added only for fields where getFieldSearch returns a
                    // value.
                    if (searchEntity != null)
                        fSearchList.add(searchEntity)
                }
                // Добавляем саму работу
                fworkList.add(work)
            }
        }
        // Запишем все что загрузили в базу данных
        // Список всех полей, помещаем сюда
        App.instance.appDatabase.fieldDao().syncInsertFieldList(fFieldList)
        // Список всех элементов доступных для выбора, помещаем сюда
        App.instance.appDatabase.searchDao().syncInsertForSearchList(fSearchList)
        // Список всех работ, помещаем сюда
        App.instance.appDatabase.workDao().syncInsertWorkList(fworkList)
        // Записать задачи в базу данных
        App.instance.appDatabase.taskDao().syncinsertList(fTaskList)
        // Информируем другие модули о том, что база обновилась
        // устраиваем перезагрузку и показ новых данных
        showTasksUiHandler.taskListReloadRequire()
    }
    catch (ex: Exception) {
        Log.e("LAA", "syncgetTaskListByRouteXML() " + ex.message.toString())
    }
    finally {
        onComplete()
    }
}
