package net.peltetor.liw3.jobs

import android.Manifest
import android.content.Intent
import androidx.preference.PreferenceManager
import net.peltetor.liw3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Over each protocol (the dispatcher's number comes from each one's agent config): the list's popup calls
 * the task's customer and the dispatcher by ACTION_CALL on the SIM chosen in the settings.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class CallJobTest(private val company: String, private val dispatcher: String) : Screens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(arrayOf("Alpha", "+70000000001"), arrayOf("Beta", "+70000000002"))
    }

    /** The call [item] of the popup starts: number and SIM slot. */
    private fun call(item: Int): Pair<String, Int> {
        popup("Camera check", item)
        val call = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        return call.data!!.schemeSpecificPart to call.getIntExtra("com.android.phone.extra.slot", -1)
    }

    @Test
    fun customerAndDispatcherAreCalledOnTheChosenSim() {
        dayWith(company, "Camera check")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
        assertEquals("+70000001301" to 0, call(R.id.action_call_customer))
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("us_sim", "1").commit()
        assertEquals(dispatcher to 1, call(R.id.action_call_dispatcher))
    }
}
