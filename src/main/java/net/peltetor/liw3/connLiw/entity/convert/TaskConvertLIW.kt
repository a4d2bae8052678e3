/*
 * Converts tasks between the local Room TaskEntity and the MResDto.MTask row exchanged with the
 * LIW server, in both directions. Export copies ids, status and plan into the row, and packs the
 * details, fact data and works into a TaskXDat that is stored as XML text in _xdat. Import parses
 * that XML back and rebuilds the entity, with each work item handled by WorkConvertLIW. Export
 * reports failure by logging and returning null, while import throws.
 */
package net.peltetor.liw3.connLiw.entity.convert

import android.util.Log

import com.google.android.gms.maps.model.LatLng

import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.constant.MyStringUtils
import net.peltetor.liw3.connComon.entity.ButtParams
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.BaseOperation
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.connLiw.entity.model.TaskXDat
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.entity.ProblemEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.emb.PlanTime
import net.peltetor.liw3.room.entity.emb.WorkTime

object TaskConvertLIW {
    /**
     * Any exception is logged under tag LAA and makes the whole result null, so callers must
     * handle a null row. This includes a disallowed status and a work that converts to null.
     */
    fun TaskEntityToLIW(task: TaskEntity): MResDto.MTask? {
        try {
            val result = MResDto.MTask()

            result._id = task.id.toString()
            result._rout_id = task.routeGuid.toString()
            result._op = BaseOperation.CHANGE.code.toString()
            result._ts = TimeLIW.getRestDate(task.lastOperationTime).toString()
            result._shablon_id = "0"
            result._parent_id = Const.EMPTY_GUID.toString()

            // only these work statuses may be sent
            val workStatus = task.workStatus
            // A status outside this list, for example 10 or 60, throws here, so the method returns
            // null.
            if (workStatus != 0 && workStatus != 20 && workStatus != 30 && workStatus != 40 && workStatus != 50 &&
                    workStatus != 70 && workStatus != 80 && workStatus != 90 && workStatus != 100) {
                throw Exception("Incorect work_status=" + task.workStatus)
            }
            result._work_status = task.workStatus.toString()
            result._plan_start = TimeLIW.getRestDate(task.plan.start).toString()
            // Duration is sent in whole minutes and integer division truncates it: a span of
            // 5,400,000 ms gives 90, and 90,000 ms gives 1.
            result._plan_duration = ((task.plan.end - task.plan.start) / 60000).toString()

            val dat = TaskXDat()

            dat._pos = task.pos
            dat._comment = task.comment
            dat._prob_txt = task.taskProblem?.task_problem
            dat._prob_cod = task.taskProblem?.task_problem_cod

            // Empty fact time and points are created first so the XML always carries these
            // elements. They are filled in only for completed tasks.
            dat._fact = TaskXDat.XWorkTime()
            dat._fact_start = TaskXDat.XWorkPoint()
            dat._fact_end = TaskXDat.XWorkPoint()

            if (task.workStatus == TaskStatus.COMPLETE.code) {
                if (task.facttime.start != 0L && task.facttime.start != 0L) {
                    dat._fact.set_start(task.facttime.start)
                    dat._fact.set_end(task.facttime.end)
                }

                val factstart = task.factstart
                // A point is sent only when neither coordinate equals DEF_COORDINATE. XWorkPoint
                // takes longitude before latitude.
                if (factstart.latitude != Const.DEF_COORDINATE && factstart.longitude != Const.DEF_COORDINATE)
                    dat._fact_start = TaskXDat.XWorkPoint(factstart.longitude, factstart.latitude)
                val factend = task.factend
                if (factend.latitude != Const.DEF_COORDINATE && factend.longitude != Const.DEF_COORDINATE)
                    dat._fact_end = TaskXDat.XWorkPoint(factend.longitude, factend.latitude)
            }

            dat._listWork = TaskXDat.WorksList()

            dat._listWork.set_listWork(ArrayList())
            for (entity in task.workList) {
                val work = WorkConvertLIW.WorkEntityToLIW(entity)
                    ?: throw Exception("v==null")
                dat._listWork.get_listWork().add(work)
            }

            result._xdat = dat.getXmlText()
            return result
        } catch (e: Exception) {
            Log.e("LAA", "TaskConvert.TaskEntityToLIW() " + e.message)
        }
        return null
    }

    /**
     * Every failure is rethrown as a new Exception whose message is generateTask(): followed by
     * the original message. This includes a non-numeric status or duration.
     */
    @Throws(Exception::class)
    fun TaskEntityFromLIW(userEntity: UserEntity, row: MResDto.MTask): TaskEntity {
        return try {
            val task = TaskEntity().apply{
                dataSource = DataSource.LIW3_0

                // EMPTY_GUID is handed to parseUUID as the fallback id.
                id = MyStringUtils.parseUUID(row._id, Const.EMPTY_GUID)
                routeGuid = MyStringUtils.parseUUID(row._rout_id, Const.EMPTY_GUID)
                workStatus = row._work_status.toInt()
                // For _op, the string "40" is the default handed to parseString before the value
                // is mapped by BaseOperation.fromInt.
                op = BaseOperation.fromInt(MyStringUtils.parseString(row._op, "40").toInt())
                lastOperationTime = TimeLIW.getNotRestDate(MyStringUtils.parseString(row._ts, "0").toLong())

                // Plan end is start plus the duration in minutes times 60000, so 90 gives
                // 5,400,000 ms. A null plan start becomes 0 before conversion.
                val startTime = TimeLIW.getNotRestDate(row._plan_start?.toLong() ?: 0)
                plan = PlanTime(
                    startTime,
                    startTime + row._plan_duration.toLong() * 60000
                )

                // An empty _xdat aborts the import, since every remaining field comes from it.
                var xDat = MyStringUtils.parseString(row._xdat, "")
                if (xDat.isEmpty()){throw Exception("xDat.isEmpty()")}
                // This local task is the parsed TaskXDat and shadows the outer task. Unqualified
                // names such as pos still set fields of the TaskEntity receiver of apply.
                var task = MyStringUtils.parseXDat(xDat, TaskXDat::class.java)
                if (task == null)
                    throw Exception("Error in MyStringUtils.parseXDat()")

                pos = task._pos
                externId = task._extern_id ?: ""
                defLen = task._def_len
                startStock = task._start_stock
                stockId = task._stock_id
                client = task._client ?: ""
                contactName = task._contact_name ?: ""
                phone = task._phone ?: ""
                email = task._email ?: ""
                comment = task._comment ?: ""
                text = task._caption ?: ""
                mass = task._mass
                volume = task._volum
                pickupMass = task._pickup_mass
                pickupVolume = task._pickup_volum

                // The XML stores longitude then latitude, while LatLng takes latitude first. A
                // missing point, or one with both coordinates at DEF_COORDINATE, becomes the
                // default LatLng.
                factstart = if (task._fact_start == null) LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE) else
                    if (task._fact_start._lonx == Const.DEF_COORDINATE && task._fact_start._laty == Const.DEF_COORDINATE) LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE) else
                        LatLng(task._fact_start._laty, task._fact_start._lonx)
                factend = if (task._fact_end == null) LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE) else
                    if (task._fact_end._lonx == Const.DEF_COORDINATE && task._fact_end._laty == Const.DEF_COORDINATE) LatLng(Const.DEF_COORDINATE, Const.DEF_COORDINATE) else
                        LatLng(task._fact_end._laty, task._fact_end._lonx)

                // A missing fact time or window becomes an empty WorkTime.
                facttime = if (task._fact == null) WorkTime() else  net.peltetor.liw3.room.entity.emb.WorkTime(task._fact.get_start(), task._fact.get_end())
                address = task._address.toWorkAddress()
                window = if (task._window == null) WorkTime() else  net.peltetor.liw3.room.entity.emb.WorkTime(task._window.get_start(), task._window.get_end())
                address = task._address.toWorkAddress()
                taskProblem =  ProblemEntity()
                if (task._from != null) {
                    from = task._from.toFromEntity()
                }
                workList = mutableListOf()
                // Each work is built with the task id and its position i in the XML list, so order
                // is preserved.
                if (task._listWork != null && task._listWork.get_listWork() != null && task._listWork.get_listWork().size > 0) {
                    for (i in 0 until task._listWork.get_listWork().size)
                        workList.add(
                            WorkConvertLIW.WorkEntityFromLIW(
                                id,
                                task._listWork.get_listWork()[i],
                                i
                        ))
                }

                // Button settings depend on the user. Reject takes the negation of enabReject,
                // MoveTo and Start take the hide flags as given, and the rest use ButtParams
                // defaults.
                timTaskAppendix.Reject = ButtParams("", !userEntity.enabReject)
                timTaskAppendix.Borse = ButtParams()
                timTaskAppendix.Sent = ButtParams()
                timTaskAppendix.MoveTo = ButtParams("", userEntity.hideMoveToStatus)
                timTaskAppendix.Start = ButtParams("", userEntity.hideStartedStatus)
                timTaskAppendix.Complete = ButtParams()
                timTaskAppendix.Broken = ButtParams()
            }

            task
        } catch (e: Exception) {
            throw (Exception("generateTask(): " + e.message))
        }
    }
}
