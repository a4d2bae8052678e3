/*
 * Shows a FieldList as a pick-only dropdown. onCreateView fills the view from the field's label,
 * value, visibility and flags, then applies access, loads the list and draws the required marker.
 * Picking an entry writes that string into field.value and redraws the marker. Access needs both
 * the field's isEditable and a fragment-wide flag set by setAccess. A grid listener can replace
 * the list, which refills the dropdown adapter in place and passes the list on to the callback
 * given to setGridChangeCallback.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.renvenor.dialogs.DialogButtons
import com.renvenor.dialogs.INodeRecycleViewClickListener
import com.renvenor.dialogs.R
import com.renvenor.dialogs.SimpleDialogBuilder
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.controls.BarcodeListAdapter
import net.peltetor.liw3.controls.ButtonAnimation
import net.peltetor.liw3.controls.IControlButtonClick
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.IFieldValue
import net.peltetor.liw3.controls.InputTypes
import net.peltetor.liw3.databinding.StringListLayoutBinding
import net.peltetor.liw3.fields.FieldList

class StringListFragment(val field: FieldList, val callback: IControlButtonClick<Int>?) :
    Fragment(), IFieldRequiredInfo {
    /**
     * Fragment recreation needs a no-argument constructor; this one passes a FieldList built from
     * Const.EMPTY_GUID and no callback.
     */
    constructor() : this(FieldList(Const.EMPTY_GUID, 0, 0), null)

    private lateinit var binding: StringListLayoutBinding
    private lateinit var barcodeListAdapter: BarcodeListAdapter

    private var buttonList: ArrayList<MaterialButton>? = null
    private var gridChangeCallback: IFieldValue<String, Int>? = null
    private var dialogButtons: DialogButtons? = null
    /**
     * Starts true, so until setAccess(false) only field.isEditable decides whether the controls
     * are enabled.
     */
    private var globalAccess: Boolean = true
    /**
     * Built once in fillList and reused; onSetList later clears and refills this same instance
     * rather than making a new one.
     */
    private var adapterDropdown: ArrayAdapter<String>? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StringListLayoutBinding.inflate(inflater, container, false)

        // GONE also removes the space the field would take in the form, not just its content.
        binding.layoutRoot.visibility = if (field.isVisible) View.VISIBLE else View.GONE

        binding.filledLayout.helperText = null
        binding.filledLayout.hint = field.label
        binding.filledLayout.isEndIconVisible = true
        binding.filledLayout.isStartIconVisible = false

        // Passing false sets the current value without filtering the list against it.
        binding.filledExposedDropdown.setText(field.value, false)
        InputTypes.setType(binding.filledExposedDropdown, "none")

        binding.leftDrawable.visibility = View.GONE
        binding.leftDrawable.setImageDrawable(null)

        if (field.isBarCode) {

        }

        binding.primaryButton.setImageDrawable(null)
        binding.primaryButton.visibility = View.GONE
        // Must run after binding is inflated, because changeAccess reads binding and the lateinit
        // would throw if it were unset.
        changeAccess()

        fillList()

        fieldRequiredInfo()
        return binding.root
    }

    /**
     * Pulses the view, reports code 100 to the callback and plays a short tone; the generator is
     * released after 150 ms, the same length as the tone, so it is freed once the tone ends.
     */
    private fun onPrimaryButtonClick(fragment: StringListFragment, view: View) {
        ButtonAnimation.pressButtonPulse(view)
        fragment.callback?.onClick(100)
        val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 40)
        toneGenerator.startTone(44, 150);
        Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, 150)
    }

    private fun changeAccess() {
        // Enabled only when both flags hold, e.g. isEditable true but setAccess(false) gives false
        // for the layout, the dropdown and the button.
        binding.filledLayout.isEnabled = field.isEditable && globalAccess
        // Black is set whether or not the field is enabled.
        binding.filledExposedDropdown.setTextColor(Color.BLACK)
        binding.filledExposedDropdown.isEnabled = field.isEditable && globalAccess
        binding.primaryButton.isEnabled = field.isEditable && globalAccess
    }

    /**
     * A required field shows the marker tinted with the well color once confirmed and with the
     * error color until then; a field that is not required hides the marker.
     */
    override fun fieldRequiredInfo() {
        val tvRequired = binding.tvRequired
        if (field.isRequired) {
            tvRequired.visibility = View.VISIBLE
            if (field.isConfirmed) {
                tvRequired.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext, net.peltetor.liw3.R.color.well
                    )
                )
            } else {
                tvRequired.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext, net.peltetor.liw3.R.color.error
                    )
                )
            }
        } else {
            tvRequired.visibility = View.GONE
        }
    }

    private fun fillList() {
        // Null entries become "" rather than being dropped, so indices still match, e.g. [a, null,
        // b] becomes [a, "", b] and position 1 reads "".
        field.list = removeNullObject(field.list)
        if (adapterDropdown == null) {
            adapterDropdown =
                ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, field.list)
            adapterDropdown!!.notifyDataSetInvalidated()
            adapterDropdown?.notifyDataSetInvalidated()
        }
        binding.filledExposedDropdown.setAdapter(adapterDropdown)
        // The listener is attached only once, so calling fillList again keeps the existing
        // handler.
        if (binding.filledExposedDropdown.onItemClickListener == null) {
            binding.filledExposedDropdown.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    field.value = field.list[position]
                    fieldRequiredInfo()
                }
        }
    }

    /**
     * Returns a new list and leaves the input unchanged.
     */
    private fun removeNullObject(list: ArrayList<String>): ArrayList<String> {
        val arrayList = ArrayList<String>()
        list.forEach {
            it?.apply {
                arrayList.add(this)
            } ?: arrayList.add("")
        }
        return arrayList
    }

    /**
     * Sets up the recycler view with a BarcodeListAdapter over a null-free copy of field.list;
     * value changes and deletions from the grid go straight to gridChangeCallback.
     */
    private fun showBarcodeGrid() {
        val adapterListener: INodeRecycleViewClickListener<String> =
            object : INodeRecycleViewClickListener<String> {
                override fun onNodeClick(item: String, position: Int) {
                }

                override fun onMenuItemSelected(menuItem: MenuItem, position: Int) {

                }

                override fun onNodeLongClick(item: String) {

                }
            }
        val valueListener: IFieldValue<String, Int> = object : IFieldValue<String, Int> {
            override fun onValueChange(field: String, value: Int, index: Int) {

                gridChangeCallback?.onValueChange(field, value, index)
            }

            override fun onValueDeleted(field: String, index: Int) {
                gridChangeCallback?.onValueDeleted(field, index)
            }

            override fun onSetList(list: ArrayList<String>) {
                // field.list is replaced first, so the adapter and the callback both receive the
                // null-free list.
                field.list = removeNullObject(list)
                adapterDropdown?.apply {
                    clear()
                    addAll(field.list)
                    notifyDataSetChanged()
                    // Runs inside apply, so the callback hears of the new list only when the
                    // dropdown adapter already exists.
                    gridChangeCallback?.onSetList(field.list)
                }
            }
        }
        barcodeListAdapter = BarcodeListAdapter(
            removeNullObject(field.list),
            adapterListener,
            valueListener,
            true,
            false,
            0
        )
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // Установка адаптера
        binding.recyclerView.adapter = barcodeListAdapter
        // Разделитель
        val dividerItemDecoration: DividerItemDecoration = DividerItemDecoration(
            binding.recyclerView.context,
            layoutManager.orientation
        )
        binding.recyclerView.addItemDecoration(dividerItemDecoration)

    }

    /**
     * Kept for btnClick, which passes these buttons to the problems dialog.
     */
    fun setButtons(vararg btns: MaterialButton) {
        buttonList = ArrayList(btns.asList())
    }

    fun setGridChangeCallback(gridChangeCallback: IFieldValue<String, Int>) {
        this.gridChangeCallback = gridChangeCallback
    }

    /**
     * Hides binding.root, the whole inflated view, independently of the field.isVisible check made
     * at creation.
     */
    fun showFieldsOnStatus(showFieldsOnStatus: Boolean) {
        binding.root.visibility = if (showFieldsOnStatus) View.VISIBLE else View.GONE
    }

    /**
     * Stores the flag and recomputes enabled states at once; binding must already be inflated.
     */
    override fun setAccess(enable: Boolean) {
        globalAccess = enable
        changeAccess()
    }

    /**
     * Opens the problems dialog with an empty title and the buttons from setButtons (null if none
     * were set), keeping the result in dialogButtons.
     */
    var btnClick: View.OnClickListener = View.OnClickListener {
        dialogButtons = SimpleDialogBuilder.ButtonProblemsDialog(
            context, "",
            requireContext().getString(R.string.multi_problems_dialog_message), buttonList, null
        )
    }

}
