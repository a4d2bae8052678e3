package net.peltetor.liw3.connLiw

import net.peltetor.liw3.connComon.FileProtocol
import net.peltetor.liw3.connComon.constant.PaymentSystem
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connLiw.rest.dto.MResDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.simpleframework.xml.core.Persister

/** A LIW login answer (MRes rows V1/V2, the XDATs in CDATA) unpacked by LoginUnpack into the user. */
@RunWith(RobolectricTestRunner::class)
class LoginUnpackTest {
    private fun answer(vararg rows: Pair<String, String>): List<MResDto.MRow5> {
        val xml = "<MRes><res>OK</res><row5>" +
                rows.joinToString("") { "<MRow5><V1>${it.first}</V1><V2><![CDATA[${it.second}]]></V2></MRow5>" } +
                "</row5></MRes>"
        return Persister().read(MResDto::class.java, xml)._row5
    }

    private fun cloud(typ: String, addr: String) =
        "<xdat><typ>$typ</typ><addr>$addr</addr><login>ivanov</login><passw>1111</passw><activ_ftp>true</activ_ftp><domen>corp</domen></xdat>"

    @Test
    fun loginAnswerFillsAgentCompanyAndFileServer() {
        val user = UserEntity()
        val unpack = LoginUnpack()
        assertTrue(unpack.Load(user, answer(
            "USR_ID" to "a0000000-0000-4000-8000-000000000007",
            "COM_ID" to "101",
            "AGENT_ID" to "7",
            "SES_ID" to "b0000000-0000-4000-8000-000000000001",
            "OPTIONS" to "<xdat><aopt><pay_typ>IBox</pay_typ><pay_login>shop</pay_login><pay_passw>secret</pay_passw></aopt>" +
                    "<topt><save_time>60</save_time><save_corner>30</save_corner><seve_distance>100</seve_distance></topt></xdat>",
            "GROUP" to "<xdat><topt><phone1>+70000000001</phone1><phone2></phone2><phone3>+70000000003</phone3>" +
                    "<request_sec>45</request_sec><enab_reject>true</enab_reject><hide_started_status>true</hide_started_status>" +
                    "<show_stock>false</show_stock></topt></xdat>",
            "COMPANY" to "<xdat><taskIcon><ws_borse>-256</ws_borse><ws_complete>-16711936</ws_complete></taskIcon>" +
                    "<yandexMapKey>map-key</yandexMapKey></xdat>",
            "CLOUD_PARAM" to cloud("FTP", "ftps://files.example:990"),
            "PROBLEM" to "1")))

        assertEquals(7, user.agentId)
        assertEquals("b0000000-0000-4000-8000-000000000001", unpack.sessId.toString())
        assertEquals(PaymentSystem.IBOX.code(), user.paymentSystem)
        assertEquals("shop", user.paymentLogin)
        assertEquals(60, user.saveTime)
        assertEquals(100, user.saveDistance)
        assertEquals(listOf("+70000000001", "+70000000003"), user.phoneDispatcher)
        assertEquals(45, user.freqSend)
        assertTrue(user.enabReject && user.hideStartedStatus && !user.showStockTask)
        assertEquals(-256, user.company.wsBorse)
        assertEquals(-16711936, user.company.wsComplete)
        assertEquals("map-key", user.company.yandexKey)
        with(user.fileInfo) {
            assertEquals(FileProtocol.FTPS, protocol)
            assertEquals("ftps://files.example", host)
            assertEquals(990, port)
            assertEquals("101", serverDir)
            assertEquals("ivanov", login)
            assertTrue(activeMode)
        }
        assertEquals(user.userId, unpack.problems.single().userGuid)
    }

    @Test
    fun fileServerTypeMustMatchItsAddress() {
        fun protocolOf(typ: String, addr: String): FileProtocol? {
            val user = UserEntity()
            return if (LoginUnpack().Load(user, answer("CLOUD_PARAM" to cloud(typ, addr)))) user.fileInfo.protocol else null
        }
        assertEquals(FileProtocol.WEBDAV, protocolOf("WebDAV", "https://dav.example"))
        assertEquals(FileProtocol.FTP, protocolOf("FTP", "ftp://files.example:21"))
        assertEquals(FileProtocol.POST, protocolOf("POST", "http://upload.example"))
        assertEquals(null, protocolOf("FTP", "https://dav.example"))
        assertEquals(null, protocolOf("SMB", "smb://files.example"))
        assertEquals(null, protocolOf("FTP", "files.example"))
        assertFalse(LoginUnpack().Load(UserEntity(), answer("OPTIONS" to "<xdat><topt/></xdat>")))
    }
}
