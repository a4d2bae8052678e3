/*
 * Shows a multi-select field as a tappable panel with its label, a selected/total count and a
 * required-state icon, and opens a checklist dialog when the panel is tapped. onCreateView binds
 * the field, applies access, strips empty entries from field.list and attaches the tap handler.
 * The dialog's adapter is handed field.list itself, and OK then re-reads the count from the field
 * and refreshes the icon. Editing needs both the field's isEditable flag and globalAccess, which
 * setAccess changes from outside. Because binding is lateinit, setAccess and showFieldsOnStatus
 * must not be called before onCreateView.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renvenor.dialogs.DialogButtons
import com.renvenor.dialogs.INodeRecycleViewClickListener
import com.renvenor.dialogs.R
import com.renvenor.dialogs.SimpleDialogBuilder

import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.controls.BarcodeListAdapter
import net.peltetor.liw3.controls.IControlButtonClick
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.MultiselectListAdapter
import net.peltetor.liw3.databinding.MultiselectLayoutBinding
import net.peltetor.liw3.fields.FieldMultiCheckBoxExtend
import net.peltetor.liw3.fields.ListEntityItem

class MultiCheckBoxPanelFragment(val field: FieldMultiCheckBoxExtend, val callback: IControlButtonClick<Int>?) :
    Fragment(), IFieldRequiredInfo {
    /**
     * The framework re-creates fragments through a no-argument constructor; this one builds a
     * field from Const.EMPTY_GUID and zeros with no callback, so field data passed to the primary
     * constructor is not carried over after re-creation.
     */
    constructor() : this(FieldMultiCheckBoxExtend(Const.EMPTY_GUID, 0, 0), null)

    /**
     * Set in onCreateView; every method that touches the views reads it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MultiselectLayoutBinding

    private var dialogButtons: DialogButtons? = null

    private var adapterDropdown: ArrayAdapter<String>? = null
    private var barcodeListAdapter: BarcodeListAdapter? = null
    /**
     * Outer access switch set by setAccess and combined with field.isEditable in changeAccess.
     */
    private var globalAccess: Boolean = true
    /**
     * Null until setButtons is called; passed as it stands to the problems dialog.
     */
    private var buttonList: ArrayList<MaterialButton>? = null
    /**
     * Opens a problems dialog showing the multi_problems_dialog_message text and buttonList, and
     * keeps the result in dialogButtons; requireContext() makes it throw if the fragment is
     * detached.
     */
    var btnClick: View.OnClickListener = View.OnClickListener {
        dialogButtons =
            SimpleDialogBuilder.ButtonProblemsDialog(context, "", requireContext().getString(R.string.multi_problems_dialog_message), buttonList, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = MultiselectLayoutBinding.inflate(inflater, container, false)

        binding.layoutRoot.visibility = View.VISIBLE
        changeAccess()
        binding.fieldCaption.text = field.label
        // The dropdown is cleared; the selection is shown by the count label instead.
        binding.filledExposedDropdown.setText("")
        binding.positionCount.text = fillCount()

        if (!binding.filledExposedDropdown.isEnabled) binding.filledExposedDropdown.setTextColor(
            Color.BLACK
        )
        // Cleans field.list and installs the tap handler that opens the checklist.
        fillList()
        fieldRequiredInfo()

        return binding.root
    }

    /**
     * Panel and icon are enabled only when globalAccess and field.isEditable are both true; a
     * disabled layoutRoot does not fire its click listener, so the dialog cannot open.
     */
    private fun changeAccess() {
        binding.imageView3.isEnabled = globalAccess && field.isEditable
        binding.layoutRoot.isEnabled = globalAccess && field.isEditable
    }

    /**
     * getCount(true) gives the first number and listCount the second, e.g. 3 and 10 give "3/10".
     */
    private fun fillCount(): String {
        return "${field.getCount(true)}/${field.listCount}"
    }

    /**
     * Hides the icon for optional fields; for required ones it tints it with the well colour once
     * field.isConfirmed is true and with the error colour otherwise. requireActivity() means it
     * must run while attached.
     */
    override fun fieldRequiredInfo() {

        val tvRequired: ImageView = binding.tvRequired
        if (field.isRequired) {
            tvRequired.visibility = View.VISIBLE
            if (field.isConfirmed)
                tvRequired.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        net.peltetor.liw3.R.color.well
                    )
                )
            else
                tvRequired.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        net.peltetor.liw3.R.color.error
                    )
                )
        } else tvRequired.visibility = View.GONE
    }

    /**
     * Takes effect at once through changeAccess, which needs binding to be set.
     */
    override fun setAccess(enable: Boolean) {
        globalAccess = enable
        changeAccess()
    }

    private fun fillList() {
        // field.list is replaced by a filtered copy before any dialog is built over it.
        field.list = removeNullObject(field.list)
        // The listener is set only if layoutRoot has none yet.
        if (!binding.layoutRoot.hasOnClickListeners())
            binding.layoutRoot.setOnClickListener {
                checkItemsDialog();
            }

    }

    /**
     * A new adapter over field.list is built on each open; OK refreshes the selected count and the
     * required indicator, Cancel only the indicator.
     */
    private fun checkItemsDialog() {

        // Built over field.list itself rather than a copy, with the do-nothing listener from
        // getNodeClickListener.
        val listAdapter = MultiselectListAdapter(
            net.peltetor.liw3.R.layout.multi_check_item_layout,
            field.list,
            getNodeClickListener(),
            true,
            false,
            null,
            field.fieldProperty
        )

        val context=requireContext()
        // Inflated with a null parent because the dialog, not a view group, hosts this layout.
        val customLayout: View =
            LayoutInflater.from(context)
                .inflate(
                    net.peltetor.liw3.R.layout.recycler_layout,
                    null
                )

        val customLayoutRecycler: RecyclerView = customLayout.findViewById(net.peltetor.liw3.R.id.recycler_view)

        // A RecyclerView shows nothing without a layout manager, so a vertical LinearLayoutManager
        // is set before the adapter.
        customLayoutRecycler.layoutManager = LinearLayoutManager(context)
        customLayoutRecycler.adapter = listAdapter

        // Built on the activity, so it throws if the fragment is no longer attached when the panel
        // is tapped.
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle("Title")
            .setView ( customLayout)
            .setMessage("Your message goes here. Keep it short but clear.")
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                binding.positionCount.text = fillCount()
                fieldRequiredInfo()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, which ->
                fieldRequiredInfo()
            }
            .show()
    }

    /**
     * All three callbacks are empty, so taps, long taps and menu picks in the checklist trigger no
     * extra action here.
     */
    private fun getNodeClickListener(): INodeRecycleViewClickListener<ListEntityItem> {
        val iNodeClickListener =
            object : INodeRecycleViewClickListener<ListEntityItem> {
                override fun onNodeClick(item: ListEntityItem, position: Int) {
                }

                override fun onNodeLongClick(item: ListEntityItem) {
                }

                override fun onMenuItemSelected(menuItem: MenuItem, position: Int) {
                }
            }
        return iNodeClickListener
    }

    /**
     * Copies list, skipping nulls and items whose value and name are both empty; an item is kept
     * if either one has text. For example, entries null, ("", "") and ("5", "") leave only the
     * last.
     */
    private fun removeNullObject(list: ArrayList<ListEntityItem>): ArrayList<ListEntityItem> {
        val mlist = field.list

        val outList = ArrayList<ListEntityItem>()
        loop@ for (item in list) {
            if (item == null) continue@loop
            if (item.value.length <= 0 && item.name.length <= 0) continue@loop

            outList.add(item)
        }

        return outList
    }

    /**
     * Each call stores a fresh list of the given buttons and replaces any earlier one.
     */
    fun setButtons(vararg btns: MaterialButton) {
        buttonList = ArrayList<MaterialButton>(btns.asList())
    }

    /**
     * GONE, unlike INVISIBLE, also frees the space in the parent layout.
     */
    fun showFieldsOnStatus(showFieldsOnStatus: Boolean) {
        binding.root.visibility = if (showFieldsOnStatus) View.VISIBLE else View.GONE
    }

}
