/*
 * Shows one text field from a FieldString and keeps the field's value in step with what the user
 * types. onCreateView fills in the label and value, hides the icons and buttons, applies access
 * and attaches a watcher. Each edit trims the text, caps it at max_len, stores it in the field and
 * refreshes the required marker. setAccess combines an outer on/off switch with the field's own
 * editable flag.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import net.peltetor.liw3.controls.ButtonAnimation
import net.peltetor.liw3.controls.IControlButtonClick
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.InputTypes
import net.peltetor.liw3.databinding.StringLayoutBinding
import net.peltetor.liw3.fields.FieldString

internal class StringFragment(val field: FieldString) : Fragment(),
    IFieldRequiredInfo {
    /**
     * The no-argument form lets the system recreate the fragment; it starts from a new
     * FieldString, not the one passed before.
     */
    constructor() : this(FieldString())
    private lateinit var binding : StringLayoutBinding;
    private var callback: IControlButtonClick<Int>? = null



    fun callback(): IControlButtonClick<Int>? {
        return callback
    }

    /**
     * Reads binding, so it can only be called after onCreateView has run.
     */
    fun showFieldsOnStatus(showFieldsOnStatus: Boolean) {
        binding.root.visibility = if(showFieldsOnStatus)  View.VISIBLE else View.GONE
    }


    // Access

    private var globalAccess: Boolean = true
    private var buttonList: ArrayList<MaterialButton>? = null

    /**
     * Each click builds a new dialog and keeps it in dialogButtons; the button list stays null
     * until setButtons is called.
     */
    var btnClick: View.OnClickListener = View.OnClickListener {
        dialogButtons =
            SimpleDialogBuilder.ButtonProblemsDialog(
                context,
                "",
                requireContext().getString(R.string.multi_problems_dialog_message),
                buttonList,
                null
            )
    }

    private var dialogButtons: DialogButtons? = null


    /**
     * Copies the arguments into a new list, so a later call replaces the earlier set rather than
     * adding to it.
     */
    fun setButtons(vararg btns: MaterialButton) {
        buttonList = java.util.ArrayList(btns.asList())
    }


   override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

       binding = StringLayoutBinding.inflate(inflater, container, false)




        binding.layoutRoot.visibility = if(field.isVisible) View.VISIBLE else View.GONE
        binding.filledLayout.setHelperText(null)
        binding.filledLayout.setHint(field.label)

        binding.filledText.setText(field.value)


        binding.filledLayout.setEndIconVisible(false)
        binding.filledLayout.setStartIconVisible(false)


        InputTypes.setType(binding.filledText, "text")


        binding.leftDrawable.visibility = View.GONE
        binding.leftDrawable.setImageDrawable(null)

        binding.primaryButton.visibility = View.GONE
        binding.primaryButton.setImageDrawable(null)

        binding.btnMinus.visibility = View.GONE
        binding.btnPlus.visibility = View.GONE

        field.isBarCode()
        binding.primaryButton.setImageDrawable(null)
        binding.primaryButton.visibility = View.GONE

        changeAccess()

        // Handler

        binding.filledText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Log.d("DEB","beforeTextChanged: "+s);
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                var aValue = s.toString().trim()
                // Only the stored value is cut. With max_len 5, typing " abcdefg " becomes
                // "abcdefg" after trim and is stored as "abcde", while the input still shows what
                // was typed.
                if (aValue.length > field.max_len && aValue.length>0) {
                    aValue = aValue.substring(0, field.max_len)
                }

                field.value = aValue
                fieldRequiredInfo()
            }
        })

        // Sets the marker once for the initial value, because the watcher was attached after
        // setText and only fires on later edits.
        fieldRequiredInfo()

        return binding.root

    }

    private fun onPrimaryButtonClick(fragment: StringFragment, v:View) {
        ButtonAnimation.pressButtonPulse(v)
            val la = fragment.callback
            if (la != null) {
                // Reports code 100 to the listener, if one is set, before playing the tone.
                la.onClick(100)
            }
            val toneG = ToneGenerator(AudioManager.STREAM_MUSIC, 40)
            toneG.startTone(44, 150)
            // Releases the generator after the same 150 ms that the tone lasts.
            Handler(Looper.getMainLooper()).postDelayed({ toneG.release() }, 150)
    }



    // Applies the editable state to the input and its buttons
    private fun changeAccess() {
        // Each control is enabled only when both globalAccess and field.isEditable are true, so
        // setAccess(false) locks the field even if it is editable.
        binding.filledLayout.isEnabled = field.isEditable && globalAccess
        binding.filledText.setTextColor(Color.BLACK)
        binding.filledText.isEnabled = globalAccess && field.isEditable

        binding.primaryButton.isEnabled = globalAccess && field.isEditable
        binding.btnPlus.isEnabled = globalAccess && field.isEditable
        binding.btnMinus.isEnabled = globalAccess && field.isEditable

    }


    override fun fieldRequiredInfo() {
        val tvRequired = binding.tvRequired
        // Hidden for optional fields. Required ones get the well tint once confirmed and the error
        // tint otherwise; requireActivity throws if the fragment is detached.
        if (field.isRequired) {
            tvRequired.visibility = View.VISIBLE
            if (field.isConfirmed) tvRequired.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, net.peltetor.liw3.R.color.well)) else tvRequired.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, net.peltetor.liw3.R.color.error))
        } else {
            tvRequired.visibility = View.GONE
        }
    }

    override fun setAccess(enable: Boolean) {
        // Stored first because changeAccess reads it; calling this before onCreateView fails since
        // binding is not yet set.
        globalAccess = enable
        changeAccess()
    }



}
