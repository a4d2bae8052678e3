package net.peltetor.liw3.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.enums.BaseOperation
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.entity.ProblemEntity
import net.peltetor.liw3.room.AppDatabase
import net.peltetor.liw3.room.entity.emb.PlanTime
import net.peltetor.liw3.room.entity.emb.WorkAddress
import net.peltetor.liw3.room.entity.emb.WorkTime
import java.util.UUID

/**
 * Заявка (задача) маршрута. Работы задачи хранятся в таблице работ и собираются в workList при
 * чтении полной задачи (RepositoryDB.syncSelectFullTaskDB).
 */
@Entity(tableName = AppDatabase.TASK_TABLE)
class TaskEntity {
    @PrimaryKey
    var id: UUID = Const.EMPTY_GUID

    @ColumnInfo(index = true)
    var routeGuid: UUID = Const.EMPTY_GUID
    var dataSource: DataSource = DataSource.NONE
    var op: BaseOperation = BaseOperation.NONE

    @ColumnInfo(index = true)
    var sendingStatus: SendingStatus = SendingStatus.NONE

    /** Код TaskStatus; новая задача - SENT */
    @ColumnInfo(index = true)
    var workStatus: Int = TaskStatus.SENT.code
    var workStatusPrev: Int = TaskStatus.SENT.code
    var accepted: Boolean = false //задача принята агентом локально
    var lastOperationTime: Long = 0 //датавремя последней операции над задачей

    var pos: Int = 0 //порядок в маршруте
    var text: String = "" //заголовок
    var comment: String = ""
    var client: String = ""
    var contactName: String = ""
    var phone: String = ""
    var email: String = ""
    var priority: String? = ""
    var externId: String = ""
    var patternId: Int = 0
    var defLen: Int = 0
    var startStock: Int = 0
    var stockId: Int = 0
    var mass: Double = 0.0
    var volume: Double = 0.0
    var pickupMass: Double = 0.0
    var pickupVolume: Double = 0.0

    var plan = PlanTime() //плановое время
    var window = WorkTime() //окно доставки
    var facttime = WorkTime() //фактическое время выполнения
    var factstart = LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE)
    var factend = LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE)
    var address = WorkAddress() //адрес доставки
    var from = WorkAddress() //адрес отправки
    var taskProblem: ProblemEntity? = ProblemEntity()
    var timTaskAppendix = TIMTaskAppendix()

    @Ignore
    var workList: MutableList<WorkEntity> = mutableListOf()

    /** Счётчики сообщений по задаче, только для показа */
    @Ignore
    var messageCount: Int = 0
    @Ignore
    var messageCountTotal: Int = 0
}
