package net.peltetor.liw3.room.entity.emb

import java.util.UUID

import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.room.entity.PointEntity
import net.peltetor.liw3.utils.MyTimeUtils

/** Точка человек/авто/бот
 * класс нужен для отметок
 * описание задачи
 * точка фактического нахождения агента
 * текущий статус агента
 */
open class WorkPoint {
    /**
     * Every new instance gets its own random id, including one built by the default constructor.
     */
    var id: UUID = UUID.randomUUID() //Точки
    var taskGUID: UUID = UUID(0L, 0L) //Подключен к задаче
    var agentGUID: UUID = UUID(0L, 0L) //ID человека
    var createdTime: Long = 0 //Время фиксации точки
    /** Текущая точка кого-что обыкновенно агент / водитель */
    var location: PointEntity = PointEntity() //Текущие координаты
    /**
     * Статус датчики энкодеров двигателей
     * Заряд батарейки
     * подписание документов
     * виды/типы сенсоров
     */
    var sensors: String = ""
    //Команда серверу от
    var command: String = "task_status"
    var taskStatus: TaskStatus = TaskStatus.SENT //Статус самой задачи
    var sendingStatus: SendingStatus = SendingStatus.NONE //Статус отправки на сервере
    /** опционально */
    var problemDescription: String = ""

    /** Конструктор по умолчанию */
    constructor()

    /**
     * Конструктор отправки отчета о состоянии задачи
     */
    constructor(
        taskUUID: UUID,
        problemDescription: String,
        agentUUID: UUID,
        point: PointEntity,
        taskStatus: TaskStatus,
        sendingStatus: SendingStatus) {

        // The id is regenerated here as well, so two status reports for the same task and agent
        // still get distinct ids.
        id = UUID.randomUUID()
        taskGUID = taskUUID
        agentGUID = agentUUID
        // The time is taken when the report is built, not when it is sent.
        createdTime = MyTimeUtils.getUTC()
        location = point
        command = "task_status"
        this.taskStatus = taskStatus
        this.sendingStatus = sendingStatus
        this.problemDescription = problemDescription //optional - for ProblemPoint
    }

    /**
     * Only the location's coordinates decide emptiness. Task, agent and status fields are not
     * checked.
     */
    fun isEmpty(): Boolean {
        return location.isCoordEmpty()
    }
}
