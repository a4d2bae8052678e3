package net.peltetor.liw3.connLiw

import net.peltetor.liw3.connComon.constant.MyStringUtils
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connLiw.entity.convert.RoutConvertLIW
import net.peltetor.liw3.connLiw.entity.convert.TaskConvertLIW
import net.peltetor.liw3.connLiw.entity.model.CloudParamXDat
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import net.peltetor.liw3.fields.FieldConfirm
import net.peltetor.liw3.fields.FieldInt
import net.peltetor.liw3.fields.FieldList
import net.peltetor.liw3.fields.FieldString
import net.peltetor.liw3.room.entity.TaskEntity
import net.peltetor.liw3.ui.activity.MyGlobal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** LIW XDAT texts of routes, tasks and their works read into the app's models, and a task written back. */
@RunWith(RobolectricTestRunner::class)
class XDatTest {
    private val taskXDat = "<xdat><pos>2</pos><caption>Deliver order 101</caption><client>Smirnov</client>" +
            "<contact_name>Oleg</contact_name><phone>+70000000011</phone><comment>Call first</comment><mass>12.5</mass>" +
            "<address><txt>Tverskaya 1</txt><lonX>37.61</lonX><latY>55.76</latY></address>" +
            "<window><start>1700000000000</start><end>1700003600000</end></window>" +
            "<works><work><id>1</id><caption>Delivery</caption><required>true</required><tim>2010-01-01T00:00:00</tim><fields>" +
            "<AFieldString><id>2</id><label>Receiver</label><flag>7</flag><maxlen>50</maxlen><val>Ann</val></AFieldString>" +
            "<AFieldInt><id>3</id><label>Boxes</label><flag>3</flag><min>0</min><max>10</max><val>2</val></AFieldInt>" +
            "<AFieldList><id>4</id><label>Payment</label><flag>3</flag><val>Card</val><list><string>Cash</string><string>Card</string></list></AFieldList>" +
            "</fields></work><work><id>2</id><caption>Pick-up</caption><tim>2010-01-01T00:00:00</tim><fields>" +
            "<AFieldConfirm><id>1</id><label>Code</label><flag>7</flag><maxlen>4</maxlen><val>1234</val></AFieldConfirm>" +
            "</fields></work></works></xdat>"

    private fun mtask(xdat: String) = MResDto.MTask().apply {
        _id = "a2000000-0000-4000-8000-000000000001"; _rout_id = "a1000000-0000-4000-8000-000000000001"
        _op = "0"; _ts = "100"; _work_status = "40"; _plan_start = "3600"; _plan_duration = "60"; _xdat = xdat
    }

    @Test
    fun routeXDatFillsTheRoute() {
        MyGlobal.UserEntity_set(UserEntity().apply { agentId = 7 })
        val route = RoutConvertLIW.generateRoute(MResDto.MRout().apply {
            _id = "a1000000-0000-4000-8000-000000000001"; _op = "0"; _ts = "0"; _tim_start = "0"; _tim_end = "3600"
            _work_status = "0"
            _xdat = "<![CDATA[<xdat><name>Route 1</name><length>12</length><numRout>3</numRout><numPoint>2</numPoint>" +
                    "<mass>1.5</mass><stock1Id>4</stock1Id></xdat>]]>"
        })
        assertEquals("Route 1", route.name)
        assertEquals(listOf(12, 3, 2, 4), listOf(route.length, route.numRout, route.numPoint, route.stock1Id))
        assertEquals(1.5, route.mass, 0.0)
        assertEquals(7, route.agentId)
        assertEquals(3600L * 1000, route.time.end - route.time.start)
    }

    @Test
    fun taskXDatGivesTheTaskWithItsWorksAndFields() {
        val task = TaskConvertLIW.TaskEntityFromLIW(UserEntity(), mtask(taskXDat))
        assertTask(task)
        assertEquals(60L * 60000, task.plan.end - task.plan.start)

        // What goes back to the server (order, comment, works and their fields) reads in again the same.
        val sent = TaskConvertLIW.TaskEntityToLIW(task)!!
        assertEquals("40", sent._work_status)
        val back = TaskConvertLIW.TaskEntityFromLIW(UserEntity(), mtask(sent._xdat))
        assertEquals(listOf<Any>(2, "Call first"), listOf(back.pos, back.comment))
        assertWorks(back)
    }

    private fun assertTask(task: TaskEntity) {
        assertEquals("Deliver order 101", task.text)
        assertEquals(listOf("Smirnov", "Oleg", "+70000000011", "Call first"), listOf(task.client, task.contactName, task.phone, task.comment))
        assertEquals(2, task.pos)
        assertEquals("Tverskaya 1", task.address.txt)
        assertEquals(55.76, task.address.coord.latitude, 1e-9)
        assertEquals(37.61, task.address.coord.longitude, 1e-9)
        assertEquals(3_600_000L, task.window.end - task.window.start)
        assertWorks(task)
    }

    private fun assertWorks(task: TaskEntity) {
        assertEquals(listOf("Delivery", "Pick-up"), task.workList.map { it.caption })
        assertEquals(listOf(0, 1), task.workList.map { it.idx })
        val fields = task.workList[0].fieldList
        assertEquals("Ann", (fields[0] as FieldString).value)
        assertEquals(2, (fields[1] as FieldInt).value)
        assertEquals(listOf("Cash", "Card"), (fields[2] as FieldList).list)
        assertTrue(fields.all { it.task_guid == task.id && it.work_idx == 0 })
        assertEquals("1234", (task.workList[1].fieldList.single() as FieldConfirm).value)
    }

    @Test
    fun cloudParamNeedsTypeAndAddress() {
        assertTrue(MyStringUtils.parseXDat<CloudParamXDat>("<xdat><typ>POST</typ><addr>http://u.example</addr></xdat>", CloudParamXDat::class.java).isOk)
        assertEquals(false, MyStringUtils.parseXDat<CloudParamXDat>("<xdat><typ>POST</typ></xdat>", CloudParamXDat::class.java).isOk)
        assertNull(MyStringUtils.parseXDat<CloudParamXDat>("<xdat><typ>", CloudParamXDat::class.java))
    }
}
