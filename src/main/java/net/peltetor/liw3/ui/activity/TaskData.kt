/*
 * Groups a task with its works and each work's fields; openedWorkId starts at -1.
 */
package net.peltetor.liw3.ui.activity

import net.peltetor.liw3.fields.FieldBase
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.WorkEntity

// Класс для хранения всех данных задачи
class TaskData(
    var task: TaskEntity
) {
    val works: MutableList<WorkEntity> = mutableListOf()
    val fields: MutableMap<WorkEntity, MutableList<FieldBase>> = mutableMapOf()
    var openedWorkId: Int = -1
}
