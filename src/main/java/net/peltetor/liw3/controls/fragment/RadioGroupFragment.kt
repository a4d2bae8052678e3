/*
 * Builds a captioned radio group for a FieldGroup, with one RadioButton per list index and those
 * the field reports as selected checked from the start. From then on it copies the checked
 * button's text into field.value and sets field.isConfirmed. The lateinit binding limits every
 * method except onCreateView to after the view exists. setAccess combines a global flag with
 * field.isEditable.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.controls.IControlButtonClick
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.IInputControlCallback
import net.peltetor.liw3.databinding.RadioGroupLayoutBinding
import net.peltetor.liw3.fields.FieldGroup

class RadioGroupFragment(
    val field: FieldGroup, val callback: IControlButtonClick<Int>?
) : Fragment(), IFieldRequiredInfo {
    /**
     * No-argument form for framework re-creation, backed by an empty FieldGroup and no callback.
     */
    constructor() : this(FieldGroup(), null)

    private lateinit var binding: RadioGroupLayoutBinding
    private var controlCallback: IInputControlCallback? = null
    private val radioButtonList: ArrayList<RadioButton> = arrayListOf()
    private var globalAccess = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RadioGroupLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutRoot.visibility = if (field.isVisible) View.VISIBLE else View.GONE
        binding.fieldCaption.text = field.label

        // Applied before any buttons are added, so only the group view is affected here; the
        // loop's new buttons stay enabled until setAccess calls changeAccess again.
        changeAccess()

        try {
            Log.d("DEB", "On Start field.value: ${field.value}")
            // Reset so confirmation comes only from an index the field marks as selected; for
            // example, with indexes 1 and 3 both selected, button 3 ends up checked and its text
            // becomes field.value.
            field.isConfirmed = false

            for (i in 0 until field.listCount) {
                val radioBtn = RadioButton(requireContext())
                radioBtn.text = field.getSignByIndex(i)
                binding.fieldGroupbox.addView(radioBtn)

                if (field.isSelectedByIndex(i)) {
                    field.value = radioBtn.text.toString()
                    field.isConfirmed = true
                    // The group assigns a generated id to a child added without one, so check()
                    // finds it; no listener is attached yet, so this selection fires no change
                    // callback.
                    binding.fieldGroupbox.check(radioBtn.id)
                }
                radioButtonList.add(radioBtn)
            }
            fieldRequiredInfo()

        } catch (e: Exception) {
            MLog.e("RadioGroupFragment.onViewCreated", e.message)
        }

        // checkedId -1, sent when the check is cleared, matches no button, so the field keeps its
        // last value and confirmation.
        binding.fieldGroupbox.setOnCheckedChangeListener { _, checkedId ->
            val radioButton = radioButtonList.find { it.id == checkedId }
            if (radioButton != null) {
                field.value = radioButton.text.toString()
                field.isConfirmed = true
            }
            Log.d("DEB", "field.value: ${field.value}")
            fieldRequiredInfo()
        }
        fieldRequiredInfo()
    }

    private fun changeAccess() {
        binding.fieldGroupbox.isEnabled = field.isEditable && globalAccess
        binding.fieldCaption.setTextColor(Color.BLACK)
        if (binding.fieldGroupbox.childCount > 0) {
            for (i in 0 until binding.fieldGroupbox.childCount) {
                val rb = binding.fieldGroupbox.getChildAt(i) as RadioButton
                rb.isEnabled = binding.fieldGroupbox.isEnabled
            }
        }
    }

    override fun fieldRequiredInfo() {
        val imgReq = binding.tvRequired
        // The marker shows only for required fields, tinted with the well color once confirmed and
        // the error color otherwise; requireActivity throws if the fragment is detached.
        if (field.isRequired) {
            imgReq.visibility = View.VISIBLE
            if (field.isConfirmed)
                imgReq.imageTintList = (
                        ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, R.color.well)))
            else
                imgReq.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, R.color.error))
        } else {
            imgReq.visibility = View.GONE
        }
    }

    fun callback(controlCallback: IInputControlCallback?) {
        this.controlCallback = controlCallback
    }

    fun showFieldsOnStatus(
        showFieldsOnStatus: Boolean,
    ) {
        binding.root.visibility = if (showFieldsOnStatus) View.VISIBLE else View.GONE
    }

    override fun setAccess(enable: Boolean) {
        globalAccess = enable
        changeAccess()
    }
}
