package net.peltetor.liw3.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import net.peltetor.liw3.R
import net.peltetor.liw3.controls.fragment.CustomPayTemporaryFragment
import net.peltetor.liw3.controls.fragment.SumPayFragment
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stub.IBoxStub

/** A user on the task card of a task with a pay field (data-pay.json), and the ibox app played by Robolectric. */
abstract class PayScreens : Screens() {
    fun openPayField(company: String, login: String, password: String, caption: String): CustomPayTemporaryFragment {
        toDay(company, login, password)
        return payFieldOf(caption)
    }

    /** Opens the card of the task [caption] from the task list and waits for its pay field. */
    fun payFieldOf(caption: String) = fieldOf<CustomPayTemporaryFragment>(caption)

    /** The same for a pay field shown by [F]. */
    internal inline fun <reified F : Fragment> fieldOf(caption: String): F {
        waitScreen(R.id.nav_task_list_fragment)
        openTask(caption)
        waitScreen(R.id.nav_task_edit_fragment)
        var pay: F? = null
        waitFor("the pay field of $caption") {
            pay = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager
                .fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<F>().firstOrNull { it.view != null }
            pay != null
        }
        return pay!!
    }

    /** What the card shows as paid, e.g. "6000.00". */
    fun paid() = text(R.id.button_transactions_list).substringAfter(": ")

    /** The ibox app, asked by the app's last intent for a result, answers [code] with [extras] made from that intent. */
    fun iboxAnswers(action: String, code: Int, extras: (Intent) -> Array<Pair<String, Any>> = { emptyArray() }): Intent {
        val asked = shadowOf(activity).nextStartedActivityForResult?.intent
        assertEquals("the ibox app is asked", action, asked?.action)
        asked!!
        val result = Intent().apply {
            extras(asked).forEach { (k, v) -> if (v is Int) putExtra(k, v) else if (v is Double) putExtra(k, v) else putExtra(k, v.toString()) }
        }
        shadowOf(activity).receiveResult(asked, code, if (code == Activity.RESULT_OK) result else null)
        ShadowLooper.idleMainLooper()
        return asked
    }

    /** A successful card payment of [amount] as the ibox app reports it for the payment it was asked about. */
    fun cardPayment(amount: Double): (Intent) -> Array<Pair<String, Any>> = { asked ->
        val extId = asked.getStringExtra("ExtID")!!
        arrayOf("TransactionId" to "T-$extId", "Amount" to amount, "PaymentType" to "CARD", "ExtID" to extId,
            "State" to 400, "Substate" to 411, "ErrorCode" to 0)
    }
}

/** Paying a pay field through the ibox app, over each protocol's pay field. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class PayJobTest(
    private val company: String, private val login: String, private val password: String,
    private val caption: String, private val sum: String
) : PayScreens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0} {3}")
        fun fields() = listOf(
            arrayOf("Alpha", "ivanov", "1111", "Card payment 1401", "6000.00"),
            arrayOf("Beta", "petrov", "2222", "Card payment 1401", "4100.10"),
            arrayOf("Beta", "petrov", "2222", "Marked goods 1402", "3300.00")
        )
    }

    @Test
    fun payWithTheIboxApp() {
        val pay = openPayField(company, login, password, caption)
        assertEquals(sum, text(R.id.text_total))
        assertEquals("0.00", paid())
        click(R.id.btn_pay)
        val asked = iboxAnswers("ru.ibox.pro.acceptpayment", Activity.RESULT_OK, cardPayment(sum.toDouble()))
        assertEquals(sum, "%.2f".format(asked.getDoubleExtra("Amount", 0.0)))
        waitFor("the payment on the field") { pay.field.getSumTransactions() == sum.toDouble() }
        assertEquals(sum, paid())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue("paid in full", pay.field.isConfirmed)
    }
}

/** The pay field's other jobs; their code is the same for every protocol's pay field. */
@RunWith(RobolectricTestRunner::class)
class PayCheckJobTest : PayScreens() {
    private fun openLiwPayField() = openPayField("Alpha", "ivanov", "1111", "Card payment 1401")

    @Test
    fun cancelledPaymentLeavesTheFieldUnpaid() {
        val pay = openLiwPayField()
        click(R.id.btn_pay)
        iboxAnswers("ru.ibox.pro.acceptpayment", Activity.RESULT_CANCELED)
        assertEquals(0.0, pay.field.getSumTransactions(), 0.0)
        assertEquals("0.00", paid())
        assertTrue(view<View>(R.id.btn_pay).isEnabled)
    }

    @Test
    fun checkThroughTheIboxApp() {
        val pay = openLiwPayField()
        click(R.id.btn_check_payment)
        iboxAnswers("ru.ibox.pro.gethistory", Activity.RESULT_OK, cardPayment(6000.0))
        waitFor("the checked payment on the field") { pay.field.getSumTransactions() == 6000.0 }
        assertEquals("6000.00", paid())
    }

    @Test
    fun restLookUpAnswersUnpaidUntilThePaymentServiceHasOne() {
        val ibox = IBoxStub.start().apply { clear() }
        try {
            val pay = openLiwPayField()
            val extId = "A2000000-0000-4000-8000-000000001401-${pay.field.id + pay.field.work_idx * 100}"
            waitFor("the stand-in's answer on the card") {
                ViewModelProvider(activity)[MainActivityViewModel::class.java].payHistoryCash.isNotEmpty()
            }
            assertEquals(listOf(extId), ibox.asked())
            assertEquals("0.00", paid())
            assertTrue(view<View>(R.id.btn_pay).isEnabled)

            ibox.pay(extId, "T-REST-1401", 6000.0)
            start()
            val again = payFieldOf("Card payment 1401")
            waitFor("the service's payment on the field") { again.field.getSumTransactions() == 6000.0 }
            assertEquals("6000.00", paid())
        } finally {
            ibox.clear()
        }
    }
}

/** Paying a typed sum through the ibox app on the sum-pay field, over each protocol's ("Sum payment 1403"). */
@RunWith(ParameterizedRobolectricTestRunner::class)
class SumPayJobTest(private val company: String, private val login: String, private val password: String) : PayScreens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(arrayOf("Alpha", "ivanov", "1111"), arrayOf("Beta", "petrov", "2222"))
    }

    @Test
    fun payATypedSumWithTheIboxApp() {
        val ibox = IBoxStub.start().apply { clear() }
        toDay(company, login, password)
        val unpaid = fieldOf<SumPayFragment>("Sum payment 1403")
        assertTrue(view<View>(R.id.field_edittext).isEnabled)
        type(R.id.field_edittext, "350")
        click(R.id.payBtn)
        assertEquals(350.0, iboxAnswers("ru.ibox.pro.acceptpayment", Activity.RESULT_CANCELED).getDoubleExtra("Amount", 0.0), 0.0)
        assertEquals(0.0, unpaid.field.getSumTransactions(), 0.0)
        assertTrue(view<View>(R.id.payBtn).isEnabled)

        start() // the card again: the sum asked of ibox is its sum, looked up on ibox's REST API
        val pay = fieldOf<SumPayFragment>("Sum payment 1403")
        waitFor("the stand-in's answer on the card") { ViewModelProvider(activity)[MainActivityViewModel::class.java].payHistoryCash.isNotEmpty() }
        assertEquals(1, ibox.asked().size)
        assertEquals(0.0, pay.field.getSumTransactions(), 0.0)
        click(R.id.payBtn)
        iboxAnswers("ru.ibox.pro.acceptpayment", Activity.RESULT_OK, cardPayment(350.0))
        waitFor("the payment on the field") { pay.field.getSumTransactions() == 350.0 }
        assertTrue(pay.field.isConfirmed)
        assertEquals("350.00", text(R.id.pay_paid).substringAfter(": "))
        assertFalse(view<View>(R.id.payBtn).isEnabled)

        start() // the card again: the payment was stored with the field
        fieldOf<SumPayFragment>("Sum payment 1403")
        assertEquals("350.00", text(R.id.pay_paid).substringAfter(": "))
        assertFalse(view<View>(R.id.payBtn).isEnabled)
    }
}
