/*
 * Opens a selection screen for a field, chosen by its field type, and passes the whole
 * OpenedTaskData as a serializable bundle argument. Only OPEN_FIELD commands navigate.
 */
package net.peltetor.liw3.ui.activity

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.Navigation

import java.io.Serializable

import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.enums.FieldTypes

suspend fun navigateToField(
    activity: MainActivity,
    model: MainActivityViewModel,
    result: OpenedTaskData
)
{
    val controller: NavController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
    // The request is cleared before any check, so it counts as handled even when no navigation
    // follows.
    model.navigateToField.value = null

    if (result.command == OpenCommand.OPEN_FIELD)
    {
        // For OPEN_FIELD the payload is cast to FieldInfoData, and any other payload type throws
        // ClassCastException here.
        val fieldInfo: FieldInfoData = result.data as FieldInfoData
        if (fieldInfo.fieldTypes == FieldTypes.CUSTOM_PAY_TM19
            || fieldInfo.fieldTypes == FieldTypes.PAYCUSTOM) {
            val bundle: Bundle? = Bundle()
            bundle!!.putSerializable("OPEN_TASK_DATA", result as Serializable?)
            controller.navigate(R.id.nav_product_select_fragment, bundle)
        }

        // HONEST_MARK_ALTER_PAY_TM19 goes to the same product selection screen as the two pay
        // types above.
        if (fieldInfo.fieldTypes == FieldTypes.HONEST_MARK_ALTER_PAY_TM19) {
            val bundle: Bundle? = Bundle()
            bundle!!.putSerializable("OPEN_TASK_DATA", result as Serializable?)
            controller.navigate(R.id.nav_product_select_fragment, bundle)
        }

        // GROUP_CHECKBOX_EXTENDED opens the positions selection screen instead. Any other field
        // type leads to no navigation.
        if (fieldInfo.fieldTypes == FieldTypes.GROUP_CHECKBOX_EXTENDED) {
            val bundle: Bundle? = Bundle()
            bundle!!.putSerializable("OPEN_TASK_DATA", result as Serializable?)
            controller.navigate(R.id.nav_positions_select_fragment, bundle)
        }
    }
}
