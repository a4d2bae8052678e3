/*
 * Shows a FieldRadioGroupExtend as a captioned radio group with one RadioButton per list index,
 * built in onViewCreated. It copies the checked button's text into field.value and sets
 * field.isConfirmed. Every method except onCreateView reads the lateinit binding, so none may run
 * before the view exists. fieldRequiredInfo recolors the required marker from isConfirmed, and
 * setAccess combines its flag with field.isEditable.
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
import net.peltetor.liw3.fields.FieldRadioGroupExtend

class RadioGroupExtendedFragment(
    val field: FieldRadioGroupExtend, val callback: IControlButtonClick<Int>?
) : Fragment(), IFieldRequiredInfo {
    /**
     * The framework recreates fragments through a no-argument constructor; that path gets a new
     * FieldRadioGroupExtend and no callback.
     */
    constructor() : this(FieldRadioGroupExtend(), null)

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

        binding.layoutRoot.visibility = View.VISIBLE
        binding.fieldCaption.text = field.label

        // This runs before the loop adds buttons, so it sets only the group's own enabled state;
        // the new RadioButtons start enabled until a later setAccess call reapplies access.
        changeAccess()

        try {
            Log.d("DEB", "On Start field.value: ${field.value}")
            // Cleared first so the field counts as confirmed only if some index reports selected;
            // if several do, each check() replaces the previous one and field.value ends as the
            // last one's text.
            field.isConfirmed = false

            for (i in 0 until field.listCount) {
                val radioBtn = RadioButton(requireContext())
                radioBtn.text = field.getSignByIndex(i)
                binding.fieldGroupbox.addView(radioBtn)

                if (field.isSelectedByIndex(i)) {
                    field.value = radioBtn.text.toString()
                    field.isConfirmed = true
                    // RadioGroup gives a child added without an id a generated one, so check()
                    // finds it; the change listener is not attached yet, which is why value and
                    // isConfirmed are written directly above.
                    binding.fieldGroupbox.check(radioBtn.id)
                }
                radioButtonList.add(radioBtn)
            }
            fieldRequiredInfo()

        } catch (e: Exception) {
            MLog.e("RadioGroupExtendedFragment.onViewCreated", e.message)
        }

        // A checkedId that matches no stored button, such as -1 after the check is cleared, leaves
        // value and isConfirmed unchanged.
        binding.fieldGroupbox.setOnCheckedChangeListener { _, checkedId ->
            val radioButton = radioButtonList.find { it.id == checkedId }
            if (radioButton != null) {
                field.value = radioButton.text.toString()
                field.isConfirmed = true
            }
            Log.d("DEB", "field.value: ${field.value}")
            fieldRequiredInfo()
        }
        // Runs even when the try block failed part way, so the marker still reflects whatever
        // confirmation state was reached.
        fieldRequiredInfo()
    }

    private fun changeAccess() {
        val enable = field.isEditable && globalAccess
        binding.fieldGroupbox.isEnabled = enable
        binding.fieldCaption.setTextColor(Color.BLACK)
        if (binding.fieldGroupbox.childCount > 0) {
            for (i in 0 until binding.fieldGroupbox.childCount) {
                // The cast requires every child of the group to be a RadioButton.
                val rb = binding.fieldGroupbox.getChildAt(i) as RadioButton
                rb.isEnabled = binding.fieldGroupbox.isEnabled
            }
        }
    }

    /**
     * Needs the fragment attached, since the colors come from requireActivity; a field that is not
     * required hides the marker whatever its confirmation state.
     */
    override fun fieldRequiredInfo() {
        val imgReq = binding.tvRequired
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
        binding.root.visibility = View.VISIBLE.run {
            if (showFieldsOnStatus)
                View.VISIBLE
            else
                View.GONE
        }
    }

    override fun setAccess(enable: Boolean) {
        globalAccess = enable
        changeAccess()
    }
}
