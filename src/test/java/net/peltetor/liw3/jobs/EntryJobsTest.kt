package net.peltetor.liw3.jobs

import kotlinx.coroutines.runBlocking
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.entity.LauncherEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A first start: permissions and the location notice, registration, the free registration screen. */
@RunWith(RobolectricTestRunner::class)
class EntryJobsTest : Screens() {

    @Test
    fun firstStartAsksPermissionsShowsLocationNoticeThenRegistration() {
        startToRegistration()
        assertTrue(LauncherEntity().getInstance(activity).isNeedRegistration)
        assertFalse("no company name yet", view<android.view.View>(R.id.btn_connect).isEnabled)
    }

    @Test
    fun companyRegistersOverLiwElseOverTimAndErrorsShow() {
        startToRegistration()
        register("   ")
        waitFor("the empty name's error") { text(R.id.tvError) == "Enter company name" }
        register("Gamma")
        waitFor("the unknown company's error") { text(R.id.tvError) == activity.getString(R.string.err_1031_company_unknown) }

        for ((company, protocol) in listOf("Alpha" to DataSource.LIW3_0, "Beta" to DataSource.TM1_9)) {
            register(company)
            waitScreen(R.id.nav_login_fragment)
            val user = runBlocking { RepositoryDB.suspGetUser() }!!
            assertEquals(company, user.companyName)
            assertEquals(protocol, user.dataSource)
            assertEquals(protocol, App.instance.compilationProtocolFormat)
            assertEquals(user.serverURL, LauncherEntity().getInstance(activity).dataServerURL)
            click(R.id.btnChangeServer)
            waitScreen(R.id.nav_registration_fragment)
        }
    }

    @Test
    fun freeRegistrationLeadsBackToLogin() {
        startToRegistration()
        register("Alpha")
        waitScreen(R.id.nav_login_fragment)
        click(R.id.btnFreeRegistration)
        waitScreen(R.id.nav_free_registration_fragment)
        click(R.id.btn_reg)
        waitScreen(R.id.nav_login_fragment)
    }
}
