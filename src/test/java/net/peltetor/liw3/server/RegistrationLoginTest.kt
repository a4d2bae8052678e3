package net.peltetor.liw3.server

import java.util.UUID
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.MapTypes
import net.peltetor.liw3.connLiw.LoginUnpack
import net.peltetor.liw3.connLiw.RequestLIW
import net.peltetor.liw3.connTim.RequestTIM
import net.peltetor.liw3.connTim.entity.config.EConfigType
import net.peltetor.liw3.connTim.entity.login.LoginRespond
import net.peltetor.liw3.connTim.rest.ErrResult
import net.peltetor.liw3.connTim.rest.ITeamCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stub.StubServer

/** Registration and login through the app's RequestLIW and RequestTIM, against the stand-in of stubs/server. */
@RunWith(RobolectricTestRunner::class)
class RegistrationLoginTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
        RequestLIW.APILIW_CENTRAL_SERVER = server.centralLiw()
        RequestTIM.APITIM_CENTRAL_SERVER = server.centralTim()
    }

    @After
    fun stop() {
        RequestLIW.instance.closeApiLIW()
        RequestTIM.instance.closeApiTIM()
        server.stop()
    }

    /** The request's answer: Retrofit hands it to the main looper, which runs here until it comes. */
    private fun <T> answer(request: (ITeamCallback<T>) -> Unit): Any? {
        var result: Any? = null
        request(object : ITeamCallback<T> {
            override fun onSuccess(data: T) { result = data }
            override fun onError(error: ErrResult?) { result = error }
        })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun liwCompanyRegistersAndItsAgentLogsIn() {
        val user = answer<UserEntity> { RequestLIW.instance.makeRegistrationRequestLIW("Alpha", it) } as UserEntity
        RequestLIW.instance.createApiLIW(user.serverURL)
        val wrong = answer<LoginUnpack> { RequestLIW.instance.makeLoginRequestLIW(user, "ivanov", "0000", it) } as ErrResult
        assertTrue(wrong.description, wrong.description.contains("Wrong login or password"))

        val login = answer<LoginUnpack> { RequestLIW.instance.makeLoginRequestLIW(user, "ivanov", "1111", it) } as LoginUnpack
        assertEquals(7, user.agentId)
        assertEquals("Ivanov", user.lastName)
        assertEquals(2, login.problems.size)
        assertTrue(login.sessId.leastSignificantBits != 0L)
    }

    @Test
    fun companyUnknownToLiwRegistersOverTimAndItsAgentLogsIn() {
        assertEquals(1031, (answer<UserEntity> { RequestLIW.instance.makeRegistrationRequestLIW("Beta", it) } as ErrResult).code)
        assertEquals(1031, (answer<UserEntity> { RequestTIM.instance.makeRegistrationRequestTIM("Gamma", it) } as ErrResult).code)
        val user = answer<UserEntity> { RequestTIM.instance.makeRegistrationRequestTIM("Beta", it) } as UserEntity
        RequestTIM.instance.createApiTIM(user.serverURL)
        val wrong = answer<LoginRespond> { RequestTIM.instance.makeLoginRequestTIM("petrov", "0000", "1", "1", it) } as ErrResult
        assertEquals(1010, wrong.code)

        val login = answer<LoginRespond> { RequestTIM.instance.makeLoginRequestTIM("petrov", "2222", "1", "1", it) } as LoginRespond
        assertEquals(12, login.serverParam.agent_id)
        val session = UUID.fromString(login.serverParam.session_guid)
        answer<UserEntity> { RequestTIM.instance.requestConfigurationsTIM(session, user, EConfigType.ctAll, it) } as UserEntity
        assertEquals(MapTypes.OSM, user.mapType)
        assertEquals(60, user.freqSend)
    }
}
