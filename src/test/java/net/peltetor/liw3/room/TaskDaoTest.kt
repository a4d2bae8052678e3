package net.peltetor.liw3.room

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.enums.SendingStatus
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.room.entity.PointEntity
import net.peltetor.liw3.room.entity.ShortGuidInt
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.room.entity.emb.WorkPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The task table rules the exchange and the task screens rest on, on the database App builds. */
@RunWith(RobolectricTestRunner::class)
class TaskDaoTest {
    private val dao get() = App.instance.appDatabase.taskDao()
    private val route = UUID.randomUUID()

    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun task(status: TaskStatus, pos: Int) = TaskEntity().apply {
        id = UUID.randomUUID(); routeGuid = route; workStatus = status.code; this.pos = pos; text = "task $pos"
    }

    @Test
    fun statusPointsAreSentOnceAndGoWithTheirTask() {
        val agent = UUID.randomUUID()
        val taskId = UUID.randomUUID()
        val point = WorkPoint(taskId, "", agent, PointEntity().apply { lat_y = 55.7; lon_x = 37.6 }, TaskStatus.COMPLETE, SendingStatus.FOR_SEND)
        assertTrue(runBlocking { RepositoryDB.suspSaveEventStatusToDB(point) })
        io { dao.syncInsertStatusPoint(WorkPoint(UUID.randomUUID(), "", UUID.randomUUID(), PointEntity(), TaskStatus.SENT, SendingStatus.FOR_SEND)) }

        val toSend = io { dao.selectStatusPoints(agent) }.single()
        assertEquals(point.id, toSend.id)
        assertEquals(TaskStatus.COMPLETE, toSend.taskStatus)
        assertEquals(55.7, toSend.location.lat_y, 0.0)

        assertEquals(1, io { dao.changeStatusPointList(SendingStatus.SENT, listOf(point.id)) })
        assertEquals(0, io { dao.selectStatusPoints(agent) }.size)
        assertEquals(1, io { dao.selectStatusPointsByTaskList(listOf(taskId)) }.size)
        assertEquals(true, io { RepositoryDB.syncdeleteTaskFromDB(taskId) })
        assertEquals(0, io { dao.selectStatusPointsByTaskList(listOf(taskId)) }.size)
    }

    @Test
    fun foldersVersionsAndExchangeTasks() {
        val sent = task(TaskStatus.SENT, 1).apply { accepted = true }
        val done = task(TaskStatus.COMPLETE, 4)
        val borse = task(TaskStatus.BORSA, 2)
        io { dao.syncinsertList(listOf(sent, done, borse)) }

        assertEquals(1L, io { dao.getTaskFolderCount(route, TaskStatus.COMPLETE.code) })
        assertEquals(2L, io { dao.getTaskFolderCount(route, TaskStatus.SENT.code, TaskStatus.COMPLETE.code) })
        assertEquals(4, io { dao.syncSelectMaxPosByRouteGuid(route) })
        assertEquals(listOf(sent.id, borse.id, done.id), io { dao.sync_selectByRouteGuid(route) }.map { it.id })

        val version = io { dao.syncselectTaskVersionByGuid(sent.id) }!!
        assertEquals(listOf<Any?>(TaskStatus.SENT, true, false, route), listOf(version.taskStatus, version.accepted, version.borsa, version.routeGuid))
        assertEquals(true, io { dao.syncselectTaskVersionByGuid(borse.id) }!!.borsa)

        io { dao.update(sent.apply { text = "renamed"; sendingStatus = SendingStatus.FOR_SEND }) }
        io { dao.syncUpdateStatuse(done.id, TaskStatus.BROKEN.code) }
        assertEquals("renamed", io { dao.syncselectTaskById(sent.id) }.text)
        assertEquals(listOf(sent.id), io { dao.syncgetTaskIdsForSending() })
        assertEquals(TaskStatus.BROKEN.code, io { dao.syncselectTaskById(done.id) }.workStatus)
        assertEquals(listOf(ShortGuidInt(sent.id, TaskStatus.SENT.code)), io { dao.syncSelectShortTask() })

        assertEquals(listOf(borse.id), io { dao.syncSelectBorseTask() }.map { it.id })
        assertEquals(1, io { dao.syncDeleteBorseTask() })
        assertEquals(1L, io { dao.syncCountById(sent.id) })
        assertEquals(0L, io { dao.syncCountById(borse.id) })
    }
}
