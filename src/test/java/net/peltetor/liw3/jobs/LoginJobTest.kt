package net.peltetor.liw3.jobs

import net.peltetor.liw3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters

/** Over each protocol: log in with login and password, a wrong password shows the server's error, the next start logs in by itself. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class LoginJobTest(private val company: String, private val login: String, private val password: String, private val route: String) : Screens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(arrayOf("Alpha", "ivanov", "1111", "Route 1"), arrayOf("Beta", "petrov", "2222", "Route 301"))
    }

    @Test
    fun logsInWrongPasswordFailsNextStartLogsInByItself() {
        startToRegistration()
        register(company)
        waitScreen(R.id.nav_login_fragment)
        logIn(login, "0000")
        waitFor("the server's error") { text(R.id.acden).contains("Wrong login or password") }
        assertEquals(R.id.nav_login_fragment, screen())

        logIn(login, password)
        waitScreen(R.id.nav_task_list_fragment)
        waitFor("the day's routes") { routes() == listOf(route) }

        start()
        waitScreen(R.id.nav_task_list_fragment)
        waitFor("the day's routes after the next start") { routes() == listOf(route) }
        assertTrue(text(R.id.username).contains(login.replaceFirstChar { it.uppercase() }))
    }
}
