/*
 * Shows one numeric FieldDouble as a text box with minus and plus buttons, plus a required-field
 * marker whose tint follows field.isConfirmed. onCreateView inflates the layout, fills it from the
 * field, then calls changeAccess to set enabled states and attach the step listeners. Typed text
 * and the buttons both write straight into field.value, clamping it to min_value and max_value
 * where those are set. The field is shared with whoever created the fragment, and globalAccess
 * together with field.isEditable decides whether anything can be edited.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.renvenor.dialogs.DialogButtons
import com.renvenor.dialogs.R
import com.renvenor.dialogs.SimpleDialogBuilder
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.controls.ButtonAnimation
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.IInputControlCallback
import net.peltetor.liw3.controls.InputTypes
import net.peltetor.liw3.databinding.StringLayoutBinding
import net.peltetor.liw3.fields.FieldDouble
import net.peltetor.liw3.utils.NumericUtils

class DoubleFragment(val field: FieldDouble) : Fragment(), IFieldRequiredInfo {
    /**
     * No-argument constructor for when the framework recreates the fragment; the field then starts
     * as a fresh FieldDouble().
     */
    constructor() : this(FieldDouble())

    private lateinit var binding: StringLayoutBinding

    private var dialogButtons: DialogButtons? = null
    private var buttonList: ArrayList<MaterialButton>? = null

    private var controlCallback: IInputControlCallback? = null
    private var globalAccess = true

    /**
     * Builds a problems dialog from the buttons given to setButtons (null if none were given) and
     * keeps it in dialogButtons.
     */
    var btnClick: View.OnClickListener = View.OnClickListener {
        dialogButtons = SimpleDialogBuilder.ButtonProblemsDialog(
            context,
            "",
            requireContext().getString(R.string.multi_problems_dialog_message),
            buttonList, null
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StringLayoutBinding.inflate(inflater, container, false)

        binding.layoutRoot.visibility = if (field.isVisible) View.VISIBLE else View.GONE
        binding.filledLayout.helperText = null
        binding.filledLayout.hint = field.label
        // A null value is shown as 0.0, formatted to field.precision.
        binding.filledText.setText(NumericUtils.doubleToStr(field.value ?: 0.0, field.precision))

        binding.filledLayout.isEndIconVisible = false
        binding.filledLayout.isStartIconVisible = false

        binding.filledLayout.isEnabled = field.isEditable
        
        if (!binding.filledText.isEnabled) {
            binding.filledText.setTextColor(Color.BLACK)
        }

        InputTypes.setType(binding.filledText, "numberDecimal")

        binding.leftDrawable.visibility = View.GONE
        binding.leftDrawable.setImageDrawable(null)
        binding.primaryButton.visibility = View.GONE
        binding.primaryButton.setImageDrawable(null)

        // Runs after the views are filled so its enable states override the earlier isEnabled
        // assignment.
        changeAccess()

        binding.filledText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Log.d("DEB", "beforeTextChanged: $s")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // The current value, or 0.0, is passed as the second argument of the
                    // conversion.
                    val new_value=  NumericUtils.strToDouble(s.toString(), field.value ?: 0.0)

                    if (field.min_value != null) {
                        // A value below min_value stores min_value and returns early, so the max
                        // check is skipped; with min 1.0 and "0.5" typed, the value becomes 1.0
                        // while the text stays "0.5".
                        if (new_value < field.min_value!!) {
                            field.value = field.min_value!!
                            return
                        }
                    }

                    if (field.max_value != null) {
                        if (new_value > field.max_value!!) {
                            field.value = field.max_value!!
                            return
                        }
                    }

                    // Only values within both bounds are stored as typed.
                    field.value = new_value
                } catch (e: Exception) {
                    // Any exception from conversion is logged, and field.value keeps its previous
                    // value.
                    MLog.e(
                        "DoubleFragment.onTextChanged()",
                        Exception("попытка преобразовать $s, default ${field.value}").message.toString()
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })


        // Must be set before fieldRequiredInfo, which reads isConfirmed to pick the tint.
        field.isConfirmed = field.isValid
        fieldRequiredInfo()

        return binding.root
    }

    /**
     * A required field shows the marker tinted with the well colour once confirmed and the error
     * colour otherwise; a field that is not required hides the marker.
     */
    override fun fieldRequiredInfo() {
        val img = binding.tvRequired
        if (field.isRequired) {
            img.visibility = View.VISIBLE
            if (field.isConfirmed)
                img.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        net.peltetor.liw3.R.color.well
                    )
                )
            else
                img.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        net.peltetor.liw3.R.color.error
                    )
                )
        } else {
            img.visibility = View.GONE
        }
    }

    fun setButtons(vararg btns: MaterialButton) {
        // Copies the varargs into a new list that btnClick passes to the dialog.
        buttonList = ArrayList<MaterialButton>(btns.asList())
    }


    fun callback(controlCallback: IInputControlCallback?) {
        this.controlCallback = controlCallback
    }


    fun showFieldsOnStatus(showFieldsOnStatus: Boolean) {
        // Uses binding, so calling this before onCreateView throws because the lateinit property
        // is not yet set.
        binding.root.visibility = if (showFieldsOnStatus) View.VISIBLE else View.GONE
    }

    override fun setAccess(enable: Boolean) {
        // Kept so changeAccess can combine it with field.isEditable; like showFieldsOnStatus, this
        // needs onCreateView to have run first.
        globalAccess = enable
        changeAccess()
    }

    /**
     * May run many times, from onCreateView and from each setAccess call.
     */
    private fun changeAccess() {
        binding.filledLayout.isEnabled = globalAccess && field.isEditable
        if (!binding.filledText.isEnabled) {
            binding.filledText.setTextColor(Color.BLACK)
        }

        // minus
        binding.btnMinus.visibility = View.VISIBLE
        binding.btnMinus.isEnabled = globalAccess && field.isEditable
        if (globalAccess && field.isEditable) {
            binding.btnMinus.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    net.peltetor.liw3.R.color.gray_300
                )
            )
            // The check keeps a single listener across repeated calls; when access is turned off
            // the listener stays, but the button is disabled.
            if (!binding.btnMinus.hasOnClickListeners())
                // Steps by 1, and only while the current value is above min_value; a step past
                // min_value stops at it.
                binding.btnMinus.setOnClickListener { view ->
                    if (field.min_value  == null || (field.value ?: 0.0) > field.min_value!!) {
                        // With value 0.5 and min_value 0.0 this gives maxOf(-0.5, 0.0) = 0.0; with
                        // no min_value the floor is -Double.MAX_VALUE.
                        field.value = maxOf((field.value ?: 0.0) - 1, field.min_value ?: -Double.MAX_VALUE)
                        binding.filledText.setText(
                            NumericUtils.doubleToStr(field.value!!, field.precision)
                        )
                    }
                    ButtonAnimation.pressButtonPulse(view)
                    // Refreshes isConfirmed after every press, even when the value did not change.
                    field.isConfirmed = field.isValid
                }

        } else {
            binding.btnMinus.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    net.peltetor.liw3.R.color.gray_100
                )
            )
        }
        binding.btnPlus.visibility = View.VISIBLE
        binding.btnPlus.isEnabled = globalAccess && field.isEditable
        if (globalAccess && field.isEditable) {
            binding.btnPlus.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    net.peltetor.liw3.R.color.gray_300
                )
            )
            if (!binding.btnPlus.hasOnClickListeners())
                // Steps by 1, and only while the current value is below max_value; a step past
                // max_value stops at it.
                binding.btnPlus.setOnClickListener { view ->
                    if (field.max_value == null || (field.value ?: 0.0) < field.max_value!!) {
                        // With value 9.5 and max_value 10.0 this gives minOf(10.5, 10.0) = 10.0.
                        field.value = minOf((field.value ?: 0.0) + 1, field.max_value ?: Double.MAX_VALUE)
                        binding.filledText.setText(
                            NumericUtils.doubleToStr(field.value!!, field.precision)
                        )
                    }
                    ButtonAnimation.pressButtonPulse(view)
                    field.isConfirmed = field.isValid
                }
        } else {
            binding.btnPlus.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    net.peltetor.liw3.R.color.gray_100
                )
            )
        }

        // The final enabled state applied to the text box and its side views, from the same
        // globalAccess && field.isEditable rule used for the buttons.
        binding.filledLayout.isEnabled = globalAccess && field.isEditable
        binding.filledText.isEnabled = globalAccess && field.isEditable
        binding.leftDrawable.isEnabled = globalAccess && field.isEditable
        binding.primaryButton.isEnabled = globalAccess && field.isEditable
    }

}
