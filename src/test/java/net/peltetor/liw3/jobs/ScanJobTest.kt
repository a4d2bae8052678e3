package net.peltetor.liw3.jobs

import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.Proxy
import net.peltetor.liw3.R
import net.peltetor.liw3.barcode.IAnalyseResult
import net.peltetor.liw3.barcode.ui.BarcodeScannerFragment
import net.peltetor.liw3.connComon.enums.BarcodeUsingType
import net.peltetor.liw3.controls.fragment.CustomPayTemporaryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters

/**
 * Over each protocol: Honest Sign marks scanned into a pay field's position in the work screen: a mark is
 * added, a repeat refused, a mark past the position's count refused, a mark of another GTIN and a plain EAN rejected.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class ScanJobTest(private val company: String) : Screens() {
    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun companies() = listOf(arrayOf("Alpha"), arrayOf("Beta"))

        const val GS = '\u001D'
    }

    /** A code as ML Kit reads it from the camera. */
    private fun barcode(raw: String, format: Int) = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
        when (m.name) {
            "getRawValue", "getDisplayValue" -> raw
            "getFormat" -> format
            "getValueType" -> Barcode.TYPE_TEXT
            else -> null
        }
    } as BarcodeSource)

    /** [raw] handed to the scanner's result callback, as the camera's analyzer does; the scanner's message. */
    private fun scan(scanner: BarcodeScannerFragment, raw: String, format: Int = Barcode.FORMAT_DATA_MATRIX): String {
        val result = BarcodeScannerFragment::class.java.getDeclaredField("onDataCallback").apply { isAccessible = true }
        (result.get(scanner) as IAnalyseResult).onData(arrayListOf(barcode(raw, format)))
        return text(R.id.barcode_message)
    }

    @Test
    fun marksGoIntoThePositionOfTheirGtinOnceAndNoMoreThanItsCount() {
        dayWith(company, "Marked goods")
        openTask("Marked goods")
        clickText("Goods")
        waitScreen(R.id.nav_work_fragment)
        waitFor("the pay field") { shown().childFragmentManager.fragments.any { it is CustomPayTemporaryFragment && it.view != null } }
        val pay = shown().childFragmentManager.fragments.filterIsInstance<CustomPayTemporaryFragment>().single()
        pay.requireView().findViewById<android.view.View>(R.id.primary_button).performClick()
        val scanner = shown().childFragmentManager.fragments.filterIsInstance<BarcodeScannerFragment>().single()

        val first = "0104601234567893" + "21SER0001" + GS + "93AbCd"
        val second = "0104601234567893" + "21SER0002" + GS + "93EfGh"
        assertEquals(activity.getString(R.string.barcode_added_successful), scan(scanner, first))
        assertEquals(activity.getString(R.string.re_adding_markings_honest_sign), scan(scanner, first))
        assertEquals(activity.getString(R.string.barcode_added_successful), scan(scanner, second))
        assertEquals(activity.getString(R.string.too_many_markings), scan(scanner, "0104601234567893" + "21SER0003" + GS + "93IjKl"))
        assertEquals(activity.getString(R.string.gtin_does_not_match_any_item), scan(scanner, "0104600000000007" + "21SER0004" + GS + "93MnOp"))
        assertEquals(activity.getString(R.string.is_not_honest_sign), scan(scanner, "4601234567893", Barcode.FORMAT_EAN_13))
        val shoes = pay.field.product_positions!!.single { it._nameItem == "Shoes" }
        assertEquals(listOf(first, second), shoes.barcodeItemParam.barcodes[BarcodeUsingType.bciHonestSign])
    }
}
