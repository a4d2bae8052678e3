/*
 * Shows one integer field as a text box with minus and plus buttons, keeping the FieldInt given to
 * the constructor in step with what is typed or clicked. onCreateView copies the field into the
 * views and wires the buttons through changeAccess. It then attaches a watcher that writes every
 * edit back, clamped to min_value and max_value. Editing is possible only while both the setAccess
 * flag and field.isEditable are true. Methods that touch views need binding, which exists only
 * after onCreateView.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.renvenor.dialogs.DialogButtons
import com.renvenor.dialogs.R
import com.renvenor.dialogs.SimpleDialogBuilder

import java.util.ArrayList

import kotlin.ranges.IntRange

import net.peltetor.liw3.controls.ButtonAnimation
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.IInputControlCallback
import net.peltetor.liw3.controls.InputTypes
import net.peltetor.liw3.databinding.StringLayoutBinding
import net.peltetor.liw3.fields.FieldInt
import net.peltetor.liw3.utils.NumericUtils

class IntegerFragment(val field: FieldInt) : Fragment(), IFieldRequiredInfo {
    /**
     * Without arguments the fragment edits a new default FieldInt, as happens when the framework
     * re-creates it through this constructor.
     */
    constructor() : this(FieldInt())
    private lateinit var binding: StringLayoutBinding
    /**
     * Starts true, so until setAccess is called only field.isEditable decides whether the controls
     * are enabled.
     */
    private var globalAccess = true
    /**
     * Stays null until setButtons is called, and is handed as is to the problems dialog built by
     * btnClick.
     */
    private var buttonList: ArrayList<MaterialButton>? = null
    private var dialogButtons: DialogButtons? = null
    private var controlCallback: IInputControlCallback? = null
    /**
     * Each click builds a new problems dialog with an empty title and the shared message string,
     * replacing any earlier dialogButtons reference.
     */
    var btnClick = View.OnClickListener {
        dialogButtons = SimpleDialogBuilder.ButtonProblemsDialog(
            context, "",
            requireContext().getString(R.string.multi_problems_dialog_message), buttonList, null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = StringLayoutBinding.inflate(inflater, container, false)

        binding.layoutRoot.isVisible = field.isVisible

        binding.filledLayout.helperText = null
        binding.filledLayout.hint = field.label
        // The text is set before the watcher is attached below, so loading the stored value
        // neither runs the clamping nor marks the field confirmed.
        binding.filledText.setText(NumericUtils.intToStr(field.value))
        binding.filledLayout.isEndIconVisible = false
        binding.filledLayout.isStartIconVisible = false
        binding.filledLayout.isEnabled = field.isEditable
        if (!binding.filledText.isEnabled) {
            binding.filledText.setTextColor(Color.BLACK)
        }
        InputTypes.setType(binding.filledText, "number")

        // Neither the left icon nor the primary button is used by this control, so both are hidden
        // and cleared.
        binding.leftDrawable.visibility = View.GONE
        binding.leftDrawable.setImageDrawable(null)

        binding.primaryButton.visibility = View.GONE
        binding.primaryButton.setImageDrawable(null)

        changeAccess()

        binding.filledText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Every keystroke rewrites field.value. With min 5 and max 10, typing "7" stores
                // 7, while "12" stores 10. An empty or unreadable string is read with 0 as its
                // fallback, so it also lands on min whenever min is above 0.
                val value = NumericUtils.strToInt(s.toString(), 0)
                val min = field.min_value ?: 0
                val max = field.max_value ?: Int.MAX_VALUE
                // out-of-range input is clamped to the nearest bound
                if (IntRange(min, max).contains(value)) {
                    field.value = value
                    field.isConfirmed = true
                } else {
                    field.value = maxOf(min, minOf(value, max))
                    field.isConfirmed = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // Runs after the watcher is attached, so the starting confirmed state comes from isValid
        // and not from the watcher, which sets it true on every edit.
        field.isConfirmed = field.isValid()
        fieldRequiredInfo()
        return binding.root
    }

    /**
     * Shows the marker only for required fields, tinted well when confirmed and error otherwise.
     * The watcher and buttons here change isConfirmed without calling this, so the tint updates
     * only when it is called again.
     */
    override fun fieldRequiredInfo() {
        val ivState = binding.tvRequired
        if (field.isRequired) {
            ivState.visibility = View.VISIBLE
            if (field.isConfirmed) {
                ivState.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        net.peltetor.liw3.R.color.well
                    )
                )
            } else {
                ivState.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        net.peltetor.liw3.R.color.error
                    )
                )
            }
        } else {
            ivState.visibility = View.GONE
        }
    }

    /**
     * Each call replaces the whole list; calling it with no buttons gives an empty list, not null.
     */
    fun setButtons(vararg btns: MaterialButton) {
        buttonList = arrayListOf(*btns)
    }

    fun callback(controlCallback: IInputControlCallback?) {
        this.controlCallback = controlCallback
    }

    /**
     * Overrides the field.isVisible value applied in onCreateView; binding is lateinit, so calling
     * this before the view exists throws.
     */
    fun showFieldsOnStatus(showFieldsOnStatus: Boolean) {
        binding.root.isVisible = showFieldsOnStatus
    }

    /**
     * Reapplies access at once through changeAccess, so it also needs the view to exist.
     */
    override fun setAccess(enable: Boolean) {
        globalAccess = enable
        changeAccess()
    }

    /**
     * Listeners are attached only in the enabled branch; if access is later turned off the old
     * listeners stay, but disabled buttons deliver no clicks.
     */
    private fun changeAccess() {
        binding.filledLayout.isEnabled = globalAccess && field.isEditable
        if (!binding.filledText.isEnabled) {
            binding.filledText.setTextColor(Color.BLACK)
        }

        binding.btnMinus.isVisible = true
        binding.btnMinus.isEnabled = globalAccess && field.isEditable
        if (globalAccess && field.isEditable) {
            binding.btnMinus.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    net.peltetor.liw3.R.color.gray_300
                )
            )
            binding.btnMinus.setOnClickListener { v: View ->
                // no lower bound when min_value is not set
                if (field.min_value?.let { field.value > it } ?: true) {
                    // With min_value 0, a value of 3 becomes 2 while a value of 0 is left as is.
                    field.value = (field.value ?: 0) - 1
                    // setText fires the watcher, which parses the new text and writes the same
                    // value back through the clamping path.
                    binding.filledText.setText(NumericUtils.intToStr(field.value))
                }
                ButtonAnimation.pressButtonPulse(v)
                // Runs after the watcher, so isValid replaces the true it just stored; the pulse
                // above plays even when the bound blocked the change.
                field.isConfirmed = field.isValid()
            }
        } else {
            binding.btnMinus.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    net.peltetor.liw3.R.color.gray_100
                )
            )
        }

        binding.btnPlus.isVisible = true
        binding.btnPlus.isEnabled = globalAccess && field.isEditable
        if (globalAccess && field.isEditable) {
            binding.btnPlus.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    net.peltetor.liw3.R.color.gray_300
                )
            )
            binding.btnPlus.setOnClickListener { v: View ->
                // no upper bound when max_value is not set
                if (field.max_value?.let { field.value < it } ?: true) {
                    // With max_value 10, a value of 9 becomes 10 and a value of 10 is left as is.
                    field.value = (field.value ?: 0) + 1
                    binding.filledText.setText(NumericUtils.intToStr(field.value))
                }
                ButtonAnimation.pressButtonPulse(v)
                // As with minus, isValid replaces the watcher's unconditional true.
                field.isConfirmed = field.isValid()
            }
        } else {
            binding.btnPlus.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    net.peltetor.liw3.R.color.gray_100
                )
            )
        }

        // Applied again at the end so the text box, icon and primary button follow the same
        // combined flag as the buttons.
        binding.filledLayout.isEnabled = globalAccess && field.isEditable
        binding.filledText.isEnabled = globalAccess && field.isEditable
        binding.leftDrawable.isEnabled = globalAccess && field.isEditable
        binding.primaryButton.isEnabled = globalAccess && field.isEditable
    }
}
