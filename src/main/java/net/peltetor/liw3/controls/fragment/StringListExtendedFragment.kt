/*
 * Shows one FieldComboBoxExtended as a read-only exposed dropdown: the field label becomes the
 * hint, the current value is the text, and the field's name list fills the choices. onCreateView
 * inflates the binding, sets the scan button up only for barcode fields, then applies access,
 * fills the list and paints the required marker in that order. Editing is allowed only while both
 * the field is editable and the globalAccess flag set by setAccess is true. Because binding is
 * lateinit, setAccess, showFieldsOnStatus and fieldRequiredInfo may only be called after
 * onCreateView has run.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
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
import net.peltetor.liw3.controls.button.EControlButton
import net.peltetor.liw3.databinding.StringListLayoutBinding
import net.peltetor.liw3.fields.FieldComboBoxExtended

class StringListExtendedFragment(
        val field: FieldComboBoxExtended,
        val callback: IControlButtonClick<EControlButton>?
) : Fragment(), IFieldRequiredInfo {
    /**
     * Android recreates fragments through a no-argument constructor, so this one supplies an empty
     * field and no callback.
     */
    constructor() : this(FieldComboBoxExtended(Const.EMPTY_GUID, 0, 0), null)

    /**
     * Holds the dialog built by btnClick.
     */
    private var dialogButtons: DialogButtons? = null
    private lateinit var binding: StringListLayoutBinding
    private var adapterDropdown: ArrayAdapter<String>? = null
    /**
     * Set through setGridChangeCallback and passed the grid's value events, or left null so they
     * are dropped.
     */
    private var gridChangeCallback : IFieldValue<String,Int> ? = null
    /**
     * Starts true, so until setAccess(false) is called the field's own isEditable alone decides
     * whether input is enabled.
     */
    private var globalAccess: Boolean = true
    private lateinit var barcodeListAdapter: BarcodeListAdapter
    /**
     * Null until setButtons is called, and in that case btnClick passes null to the dialog
     * builder.
     */
    private var buttonList : ArrayList<MaterialButton>?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StringListLayoutBinding.inflate(inflater, container, false)

        binding.layoutRoot.visibility = View.VISIBLE
        binding.filledLayout.helperText = null
        binding.filledLayout.hint = field.label
        binding.filledLayout.isEndIconVisible = true
        binding.filledLayout.isStartIconVisible = false
        binding.leftDrawable.visibility = View.GONE
        binding.leftDrawable.setImageDrawable(null)
        // Passing false to setText puts the value in without filtering the list, so the dropdown
        // does not open at creation.
        binding.filledExposedDropdown.setText(field.value, false)
        InputTypes.setType(binding.filledExposedDropdown, "none")
        if (field.isBarCode) {
            binding.primaryButton.setImageDrawable(resources.getDrawable(net.peltetor.liw3.R.drawable.ic_scaner_2_24, requireContext().theme))
            binding.primaryButton.visibility = View.VISIBLE
            binding.primaryButton.setOnClickListener { view ->
                ButtonAnimation.pressButtonPulse(view)
                // The callback runs before the tone, and a null callback still lets the tone play.
                callback?.onClick(EControlButton.cbPrimary)
                // short audible feedback for the scan button
                val toneGenerator = ToneGenerator(3, 40)
                toneGenerator.startTone(44, 150)
                // The release is delayed by the same 150 ms as the tone length, so the generator
                // is not freed while the tone is still playing.
                Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, 150)
            }
        } else {
            binding.primaryButton.setImageDrawable(null)
            binding.primaryButton.visibility = View.GONE
        }
        // Each of these three reads binding, so they must stay after the inflate at the top of
        // this method.
        changeAccess()
        fillList()
        fieldRequiredInfo()


        return binding.root
    }

    private fun changeAccess() {
        // For example, an editable field with setAccess(false) gets false here, and so does a
        // non-editable field while globalAccess is true.
        binding.filledExposedDropdown.isEnabled = globalAccess && field.isEditable

        binding.primaryButton.isEnabled = globalAccess && field.isEditable
        binding.filledLayout.isEnabled = (field.isEditable && globalAccess)
        binding.filledExposedDropdown.setTextColor(Color.BLACK)

    }

    /**
     * A required field shows the marker tinted with the well color once confirmed and the error
     * color before that, while a field that is not required hides it. requireActivity throws if
     * the fragment is not attached.
     */
    override fun fieldRequiredInfo() {
        val requiredView = binding.tvRequired
        if (field.isRequired) {
            requiredView.visibility = View.VISIBLE
            if (field.isConfirmed) {
                requiredView.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                                requireActivity().applicationContext,
                                net.peltetor.liw3.R.color.well
                        )
                )
            } else {
                requiredView.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                                requireActivity().applicationContext,
                                net.peltetor.liw3.R.color.error
                        )
                )
            }
        } else {
            requiredView.visibility = View.GONE
        }
    }

    private fun fillList() {
        // The adapter is built only once from field.nameList and is reused, so a view made again
        // gets the same adapter back.
        if (adapterDropdown == null) {
            adapterDropdown = ArrayAdapter(
                    requireContext(),
                    android.R.layout.simple_spinner_dropdown_item,
                    field.nameList
            )

            adapterDropdown?.notifyDataSetInvalidated()
            adapterDropdown?.notifyDataSetInvalidated()
        }
        binding.filledExposedDropdown.setAdapter(adapterDropdown)

        // The listener is attached only once. Each pick from the dropdown is written into the
        // field and re-runs the required-marker check, so the tint follows the field's confirmed state.
        if (binding.filledExposedDropdown.onItemClickListener == null) {
            binding.filledExposedDropdown.setOnItemClickListener { _, _, position, _ ->
                field.setSelectedByIndx(position)
                fieldRequiredInfo()

            }
        }
    }

    private fun removeNullObject(list: ArrayList<String?>): ArrayList<String?> {
        val list1: ArrayList<String?> = ArrayList()
        for (item in list) {
            if (item == null) {
                list1.add("")
            } else {
                list1.add(item)
            }
        }
        return list1
    }

    /**
     * Opens the problems dialog with the buttons from setButtons, and keeps the result in
     * dialogButtons.
     */
    var btnClick = View.OnClickListener {
        dialogButtons = SimpleDialogBuilder.ButtonProblemsDialog(context, "", requireContext().getString(R.string.multi_problems_dialog_message), buttonList, null)
    }


    private fun showBarcodeGrid() {
        barcodeListAdapter = BarcodeListAdapter(
                field.nameList,
                object : INodeRecycleViewClickListener<String> {
                    override fun onNodeClick(item: String, index: Int) {

                    }

                    override fun onNodeLongClick(item: String) {

                    }

                    override fun onMenuItemSelected(menuItem: MenuItem, position: Int) {

                    }
                },
                object : IFieldValue<String, Int> {

                    override fun onValueChange(identification: String, value: Int?, position: Int) {
                        gridChangeCallback?.onValueChange(identification,value,position)
                    }

                     override fun onValueDeleted(identification: String, position: Int) {
                         gridChangeCallback?.onValueDeleted(identification,position)
                    }

                    override fun onSetList(list: ArrayList<String>) {
                        val adp = adapterDropdown
                        adp?.let {
                            with(it) {
                                clear()
                                addAll(field.nameList)
                                notifyDataSetChanged()
                                gridChangeCallback?.onSetList(field.nameList)
                            }
                        }
                    }
                },
                true,
                false,
                0
        )

        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = barcodeListAdapter
        val dividerItemDecoration = DividerItemDecoration(
                binding.recyclerView.context,
                linearLayoutManager.orientation
        )
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
    }



    fun setButtons(vararg btns: MaterialButton) {
        // Copies the vararg into a new list, so each call replaces the buttons given before.
        buttonList = ArrayList(btns.asList())
    }
    fun setGridChangeCallback(callback: IFieldValue<String, Int>){
        gridChangeCallback=callback
    }


    fun showFieldsOnStatus(showIt: Boolean) {
        // GONE also removes the fragment's space from the parent layout, not just its drawing.
        binding.root.visibility = if (showIt) View.VISIBLE else View.GONE
    }

    override fun setAccess(enable: Boolean) {
        // The flag is stored before it is reapplied, so a view created later reads the same value
        // in changeAccess.
        globalAccess = enable
        changeAccess()
    }

}
