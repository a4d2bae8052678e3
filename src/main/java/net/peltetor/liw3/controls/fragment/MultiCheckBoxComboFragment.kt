/*
 * Shows a multi-select field as a read-only dropdown that holds a summary of the chosen items, a
 * selected/total count and a required-status marker. Tapping the dropdown does not open a picker
 * here: it publishes an OpenedTaskData through the view model shared with the activity, so that
 * the field's own screen is opened elsewhere. onCreateView inflates the binding, applies
 * visibility and access, cleans the item list and wires the click. Every later call that touches
 * views (setAccess, showFieldsOnStatus, fieldRequiredInfo) needs onCreateView to have run first,
 * because binding is lateinit.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.button.MaterialButton
import com.renvenor.dialogs.DialogButtons
import com.renvenor.dialogs.INodeRecycleViewClickListener
import com.renvenor.dialogs.R
import com.renvenor.dialogs.SimpleDialogBuilder
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.controls.BarcodeListAdapter
import net.peltetor.liw3.controls.IControlButtonClick
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.button.EControlButton
import net.peltetor.liw3.databinding.StringListLayoutBinding
import net.peltetor.liw3.fields.FieldMultiCheckBoxExtend
import net.peltetor.liw3.fields.ListEntityItem
import net.peltetor.liw3.ui.activity.FieldInfoData
import net.peltetor.liw3.ui.activity.From
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.OpenCommand
import net.peltetor.liw3.ui.activity.OpenedTaskData

/**
 * The field supplies both the displayed data and the navigation identifiers, and callback receives
 * control-button events.
 */
class MultiCheckBoxComboFragment(
    val field: FieldMultiCheckBoxExtend,
    var callback: IControlButtonClick<EControlButton>?
) : Fragment(),
    IFieldRequiredInfo {
    /**
     * Android recreates fragments through a public no-argument constructor, so this one builds the
     * fragment with an empty-GUID field and no callback.
     */
    constructor() : this(FieldMultiCheckBoxExtend(Const.EMPTY_GUID, 0, 0), null)

    /**
     * Passed to field.getItemsString as the length limit for the summary text shown in the
     * dropdown.
     */
    private val MAX_LEN: Int = 24
    private lateinit var binding: StringListLayoutBinding
    private var adapterDropdown: ArrayAdapter<String>? = null
    private var barcodeListAdapter: BarcodeListAdapter? = null
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Starts true and is changed only by setAccess; it is always combined with field.isEditable,
     * so a field can be edited only when both are true.
     */
    private var globalAccess: Boolean = true
    private var dialogButtons: DialogButtons? = null
    private var buttonList: ArrayList<MaterialButton>? = null

    /**
     * On click, this builds a problems dialog from the buttons passed to setButtons and keeps it
     * in dialogButtons; buttonList stays null until setButtons has been called.
     */
    var btnClick = View.OnClickListener { view: View? ->
        dialogButtons = SimpleDialogBuilder.ButtonProblemsDialog(
            context, "",
            requireContext().getString(R.string.multi_problems_dialog_message), buttonList, null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any exception thrown while filling the views is logged under this method's name, and the
        // inflated root is still returned.
        try {
            binding = StringListLayoutBinding.inflate(inflater, container, false)
            binding.layoutRoot.visibility = if (field.isVisible) VISIBLE else GONE
            changeAccess()
            binding.filledLayout.hint = field.label
            binding.leftDrawable.visibility = GONE
            binding.filledExposedDropdown.setText(field.getItemsString(MAX_LEN))
            // If getCount(true) returns 3 and listCount is 10, the label reads "3/10".
            binding.positionCount.text = fillCount();
            binding.positionCount.visibility = VISIBLE
            binding.filledExposedDropdown.setTextColor(Color.BLACK)
            field.isBarCode = false
            if (field.isBarCode) {
                binding.primaryButton.visibility = VISIBLE
                binding.primaryButton.setOnClickListener {
                    if (globalAccess && field.isEditable) {
                        callback?.onClick(EControlButton.cbPrimary)
                    }
                }
            } else {
                binding.primaryButton.visibility = GONE
            }
            // Replaces field.list with a cleaned copy and then wires the dropdown click.
            fillList()
            fieldRequiredInfo()
        } catch (e: Exception) {
            MLog.e("MultiCheckBoxComboFragment.onCreateView", 
                          e.message)
        }
        return binding.root
    }

    fun onCallback(_callback: IControlButtonClick<EControlButton>?) {
        callback = _callback
    }

    private fun changeAccess() {
        // The root layout, the dropdown and the button share one rule: for example, after
        // setAccess(false) all three are disabled, even for an editable field.
        binding.layoutRoot.isEnabled = globalAccess && field.isEditable
        binding.filledExposedDropdown.isEnabled = globalAccess && field.isEditable
        binding.primaryButton.isEnabled = globalAccess && field.isEditable
    }

    private fun fillCount(): String {
        return "${field.getCount(true)}/${field.listCount}"
    }

    /**
     * The marker is hidden when the field is not required; otherwise it is tinted with the well
     * colour when confirmed and with the error colour when not. The app's R is fully qualified
     * because the imported R belongs to the dialogs library.
     */
    override fun fieldRequiredInfo() {
        val tvRequired = binding.tvRequired
        if (field.isRequired) {
            tvRequired.visibility = VISIBLE
            if (field.isConfirmed) {
                tvRequired.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireActivity().applicationContext,
                            net.peltetor.liw3.R.color.well
                        )
                    )
            } else {
                tvRequired.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireActivity().applicationContext,
                            net.peltetor.liw3.R.color.error
                        )
                    )
            }
        } else {
            tvRequired.visibility = GONE
        }
    }

      private fun fillList() {
        val listItems = field.list
        field.list = removeNullObject(listItems)
          // Editability is evaluated at click time, so a later setAccess call changes what the
          // opened screen receives.
          binding.filledExposedDropdown.setOnClickListener {
              this.selectProductionDialog(globalAccess && field.isEditable)
          }
    }

    private fun getNodeClickListener(): INodeRecycleViewClickListener<ListEntityItem>? {
        // Each callback ignores its event.
        return object : INodeRecycleViewClickListener<ListEntityItem> {
            override fun onNodeClick(item: ListEntityItem?, index: Int) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem?, num: Int) {
                return
            }

            override fun onNodeLongClick(item: ListEntityItem?) {

            }
        }
    }

    private fun selectProductionDialog(isEdit: Boolean) {
        // The field id is converted to Int for FieldInfoData, and isEdit carries the access state
        // captured at click time.
        var fieldInfoData = FieldInfoData(field.type, field.id.toInt(), isEdit, true)
        var openedTaskData = OpenedTaskData(
            field.task_guid, From.WORK,
            OpenCommand.OPEN_FIELD,
            field.work_id, field.work_idx, fieldInfoData
        )
        // The data is stored directly on the view model before postValue, which delivers it to
        // observers asynchronously on the main thread, so readers can fetch it without observing.
        activityViewModel.openedTaskData = openedTaskData
        activityViewModel.navigateToField.postValue(openedTaskData)
    }


    // Drops null items and items whose value and name are both empty
    private fun removeNullObject(listItems: ArrayList<ListEntityItem?>): ArrayList<ListEntityItem> {
        val oldList: ArrayList<ListEntityItem>? = field.list

        var result = ArrayList<ListEntityItem>()
        // Order is preserved; an item with value "" and name "A" is kept.
        result.addAll(listItems.filterNotNull().filter { (it.value.length > 0 || it.name.length > 0) })

        return result
    }

    fun setButtons(vararg btns: MaterialButton) {
        // Replaces any previous button list with a new list copied from the varargs.
        buttonList = ArrayList(btns.toList())
    }

    fun showFieldsOnStatus(showFieldsOnStatus: Boolean) {
        // Hides the whole field, not only its contents.
        binding.root.visibility = if (showFieldsOnStatus) VISIBLE else GONE
    }

    override fun setAccess(enable: Boolean) {
        // Access is stored first and then reapplied to the views, and fillList's click handler
        // reads it on the next tap.
        globalAccess = enable
        changeAccess()
    }
}
