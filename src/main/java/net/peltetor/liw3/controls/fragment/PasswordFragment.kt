/*
 * Shows a field that is confirmed by password: a masked text box and a check button that passes
 * the typed text to field.setConfirmed. The plus, minus and left-drawable parts of the shared
 * string layout are hidden. The box and button stay enabled only while globalAccess and
 * field.isEditable are true and the field is not confirmed, so both lock once field.isConfirmed
 * becomes true. The required icon is refreshed after each edit and each press. Because binding is
 * lateinit, setAccess and showFieldsOnStatus need onCreateView to have run first.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import net.peltetor.liw3.R
import net.peltetor.liw3.controls.ButtonAnimation
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.InputTypes
import net.peltetor.liw3.databinding.StringLayoutBinding
import net.peltetor.liw3.fields.FieldConfirm

class PasswordFragment(val field: FieldConfirm) : Fragment(), IFieldRequiredInfo {
    /**
     * The framework re-creates fragments through a no-argument constructor, and this one starts
     * from a default FieldConfirm, so a field passed to the primary constructor is not carried
     * over.
     */
    constructor() : this(FieldConfirm())
    lateinit var binding: StringLayoutBinding
    private var globalAccess: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StringLayoutBinding.inflate(inflater, container, false)
        binding.btnMinus.visibility = View.GONE
        binding.btnPlus.visibility = View.GONE
        binding.leftDrawable.visibility = View.GONE
        // The primary button is the check button, given the check-circle icon with the current
        // theme.
        binding.primaryButton.visibility = View.VISIBLE
        binding.primaryButton.setImageDrawable(
            resources.getDrawable(
                R.drawable.ic_check_circle_24,
                requireContext().theme
            )
        )
        // Order matters: setConfirmed runs first, so that changeAccess and fieldRequiredInfo read
        // the updated isConfirmed. pressButtonPulse gives tap feedback.
        binding.primaryButton.setOnClickListener {
            field.setConfirmed(binding.filledText.text.toString())
            ButtonAnimation.pressButtonPulse(it)
            changeAccess()
            fieldRequiredInfo()
        }

        changeAccess()

        // Masks the typed characters.
        InputTypes.setType(binding.filledText, "textPassword")
        binding.primaryButton.isEnabled = globalAccess && !field.isConfirmed && field.isEditable

        binding.filledLayout.hint = field.label

        // The box starts empty each time the view is built.
        binding.filledText.setText("")
        // Refreshes the required icon after every edit; the other two callbacks are required by
        // TextWatcher and do nothing.
        binding.filledText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                fieldRequiredInfo()
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
            }
        })

        fieldRequiredInfo()
        return binding.root
    }

    /**
     * Hidden when the field is not required; otherwise the well tint shows when it is confirmed
     * and the error tint when it is not.
     */
    override fun fieldRequiredInfo() {
        val tvRequired: ImageView = binding.tvRequired
        if (field.isRequired) {
            tvRequired.visibility = View.VISIBLE
            if (field.isConfirmed)
                tvRequired.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        R.color.well
                    )
                )
            else
                tvRequired.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        R.color.error
                    )
                )
        } else tvRequired.visibility = View.GONE

    }

    /**
     * Plus and minus stay disabled whatever enable is, since they are hidden for this field; the
     * rest follows changeAccess.
     */
    override fun setAccess(enable: Boolean) {
        globalAccess = enable
        binding.btnPlus.isEnabled = false
        binding.btnMinus.isEnabled = false
        changeAccess()
    }

    /**
     * The same three-part condition gates both the button and the box. The button tint switches
     * between color_confirmed and color_not_confirmed by isConfirmed alone, whatever the access.
     */
    private fun changeAccess() {
        binding.primaryButton.isEnabled = globalAccess && !field.isConfirmed && field.isEditable
        binding.filledText.isEnabled = globalAccess && !field.isConfirmed && field.isEditable
        if (field.isConfirmed)
            binding.primaryButton.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_confirmed
                )
            )
        else
            binding.primaryButton.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_not_confirmed
                )
            )
    }

    /**
     * GONE also frees the layout space the field took.
     */
    fun showFieldsOnStatus(showFieldsOnStatus: Boolean) {
        binding.root.visibility = if (showFieldsOnStatus) View.VISIBLE else View.GONE
    }
}
