package net.peltetor.liw3.connComon

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.connLiw.entity.convert.TaskConvertLIW
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.fields.FieldConfirm
import net.peltetor.liw3.fields.FieldInt
import net.peltetor.liw3.fields.FieldString
import net.peltetor.liw3.room.entity.RouteEntity
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.emb.WorkTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tasks as the day load stores them: converted from LIW, saved and read through RepositoryDB on App's database. */
@RunWith(RobolectricTestRunner::class)
class RepositoryDBTest {
    private val route = UUID.fromString("a1000000-0000-4000-8000-000000000001")
    private val hour = 3_600_000L
    private val day = 1_700_000_000_000L

    private fun task(id: Int, caption: String, receiver: String) = TaskConvertLIW.TaskEntityFromLIW(UserEntity(), MResDto.MTask().apply {
        _id = "a2000000-0000-4000-8000-00000000000$id"; _rout_id = route.toString(); _op = "0"; _ts = "100"
        _work_status = "40"; _plan_start = "3600"; _plan_duration = "60"
        _xdat = "<xdat><pos>$id</pos><caption>$caption</caption><client>Smirnov</client><phone>+7000</phone>" +
                "<address><txt>Tverskaya $id</txt><lonX>37.61</lonX><latY>55.76</latY></address>" +
                "<window><start>${day + hour}</start><end>${day + 2 * hour}</end></window><works>" +
                "<work><id>1</id><caption>Delivery</caption><tim>2010-01-01T00:00:00</tim><fields>" +
                "<AFieldString><id>2</id><label>Receiver</label><flag>7</flag><maxlen>50</maxlen><val>$receiver</val></AFieldString>" +
                "<AFieldInt><id>3</id><label>Boxes</label><flag>3</flag><min>0</min><max>10</max><val>$id</val></AFieldInt></fields></work>" +
                "<work><id>2</id><caption>Code</caption><tim>2010-01-01T00:00:00</tim><fields>" +
                "<AFieldConfirm><id>1</id><label>Code</label><flag>7</flag><maxlen>4</maxlen><val>123$id</val></AFieldConfirm>" +
                "</fields></work></works></xdat>"
    }).apply { timTaskAppendix.code = "C-$id"; taskProblem!!.task_problem = "late" }

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun savedTaskReadsBackWholeBesideAnotherTask() {
        val first = task(1, "Deliver order 101", "Ann")
        val second = task(2, "Pick up returns", "Bob")
        io { RepositoryDB.syncsaveFullTaskDataToDB(first) && RepositoryDB.syncsaveFullTaskDataToDB(second) }.let { assertEquals(true, it) }

        for ((saved, receiver) in listOf(first to "Ann", second to "Bob")) {
            val read = io { RepositoryDB.syncSelectFullTaskDB(saved.id) }!!
            assertEquals(saved.text, read.text)
            assertEquals(listOf(saved.pos, saved.workStatus), listOf(read.pos, read.workStatus))
            assertEquals(saved.address.txt, read.address.txt)
            assertEquals(saved.address.coord, read.address.coord)
            assertEquals(listOf(saved.plan.start, saved.window.end), listOf(read.plan.start, read.window.end))
            assertEquals(saved.timTaskAppendix.code, read.timTaskAppendix.code)
            assertEquals("late", read.taskProblem!!.task_problem)
            assertEquals(listOf("Delivery", "Code"), read.workList.map { it.caption })
            val fields = read.workList[0].fieldList
            assertEquals(receiver, (fields.single { it is FieldString } as FieldString).value)
            assertEquals(saved.pos, (fields.single { it is FieldInt } as FieldInt).value)
            assertEquals("123${saved.pos}", (read.workList[1].fieldList.single() as FieldConfirm).value)
        }
    }

    @Test
    fun onlyTasksMarkedForSendingGoOutAndADeletedTaskLeavesNothing() {
        val waiting = task(3, "Install router", "Ann").apply { sendingStatus = SendingStatus.FOR_SEND }
        val sent = task(4, "Repair", "Bob").apply { sendingStatus = SendingStatus.SENT }
        io { RepositoryDB.syncsaveFullTaskDataToDB(waiting); RepositoryDB.syncsaveFullTaskDataToDB(sent) }

        val out = io { RepositoryDB.syncSelectFullTaskForSend() }
        assertEquals(listOf(waiting.id), out.map { it.id })
        assertEquals(2, out.single().workList.size)

        assertEquals(true, io { RepositoryDB.syncdeleteTaskFromDB(waiting.id) })
        assertNull(io { RepositoryDB.syncSelectFullTaskDB(waiting.id) })
        val db = App.instance.appDatabase
        assertEquals(0L, io { db.workDao().getWorkCount(waiting.id) })
        assertEquals(0, io { db.fieldDao().selectWorkFields(waiting.id, 1, 0).size })
        assertEquals(2L, io { db.workDao().getWorkCount(sent.id) })
    }

    @Test
    fun searchFindsTasksOfTheDayByTheirTextAndFields() {
        val saved = task(5, "Deliver order 105", "Ann Lee")
        io {
            App.instance.appDatabase.routeDao().syncinsert(RouteEntity().apply { id = route; time = WorkTime(day, day + 10 * hour) })
            RepositoryDB.syncsaveFullTaskDataToDB(saved)
        }
        val byField = runBlocking { RepositoryDB.suspGetDataForSearch(day, "%Lee%") }
        assertEquals(saved.id, byField.single().guid_task)
        assertEquals("Deliver order 105", byField.single().taskCaption)
        val byCaption = runBlocking { RepositoryDB.suspGetDataForSearch(day, "%order 105%") }
        assertEquals(listOf(saved.id), byCaption.map { it.guid_task })
        assertEquals(0, runBlocking { RepositoryDB.suspGetDataForSearch(day + 3 * 24 * hour, "%Lee%") }.size)
    }
}
