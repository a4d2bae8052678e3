/*
 * Shows a FieldDateTime value as read-only text and lets the user change it through date and/or
 * time picker dialogs, chosen by field.usingType. onCreateView inflates the layout, sets the icon
 * and input type, renders the stored UTC millis as local text, and wires both the text and the
 * primary button to selectValue. Picker callbacks write the new UTC value back into field, mark it
 * confirmed and re-render the text. globalAccess, set through setAccess, combines with
 * field.isEditable to enable or disable the controls, and fieldRequiredInfo tints the required
 * marker by confirmation state.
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
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.renvenor.dialogs.DialogButtons
import com.renvenor.dialogs.R
import com.renvenor.dialogs.SimpleDialogBuilder

import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

import net.peltetor.liw3.connComon.enums.FieldButtonActionType
import net.peltetor.liw3.controls.ButtonAnimation
import net.peltetor.liw3.controls.IControlButtonClick
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.InputTypes
import net.peltetor.liw3.databinding.StringLayoutBinding
import net.peltetor.liw3.fields.FieldDateTime
import net.peltetor.liw3.utils.MyTimeUtils

/**
 * field.value holds UTC milliseconds and is converted to local time only for display. callback,
 * when present, is told the usingType before the picker opens.
 */
class DateTimeFragment(val field: FieldDateTime, val callback: IControlButtonClick<FieldButtonActionType>?) : Fragment(), IFieldRequiredInfo
{
    // No-argument constructor, needed for the framework to recreate the fragment; it uses a fresh
    // FieldDateTime and no callback.
    constructor() : this(FieldDateTime(), null)
    private lateinit var binding: StringLayoutBinding
    // Last value passed to setAccess; onCreateView also reads it, so a restriction set earlier
    // still applies to the text layout.
    private var globalAccess = true
    private var dialogButtons: DialogButtons? = null

    // Stays null until setButtons is called; btnClick passes it to the problems dialog as is.
    private var buttonList: ArrayList<MaterialButton>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = StringLayoutBinding.inflate(inflater, container, false)
        binding.layoutRoot.visibility = if (field.isVisible ) View.VISIBLE else View.GONE

        with(binding.filledLayout) {
            helperText = null
            hint = field.label
            isEndIconVisible = false
            isStartIconVisible = false
        }
        // A disabled field keeps black text so its value stays readable.
        if (!binding.filledText.isEnabled)
            binding.filledText.setTextColor(Color.BLACK)
        with(binding.leftDrawable) {
            visibility = View.GONE
            setImageDrawable(null)
        }

        // The plus and minus buttons have no use for date or time values, so they stay hidden.
        binding.btnMinus.visibility = View.GONE
        binding.btnPlus.visibility = View.GONE

        when (field.usingType)
        {
            FieldButtonActionType.DATE ->
            {
                // Each type-specific input type only lasts while the initial text is set; it is
                // replaced with "none" right afterwards.
                InputTypes.setType(binding.filledText, "date")
                binding.primaryButton.setImageDrawable(resources.getDrawable(net.peltetor.liw3.R.drawable.ic_date_24, requireContext().theme))
            }
            FieldButtonActionType.TIME ->
            {
                InputTypes.setType(binding.filledText, "time")
                binding.primaryButton.setImageDrawable(resources.getDrawable(net.peltetor.liw3.R.drawable.ic_time_24, requireContext().theme))
            }
            FieldButtonActionType.DATE_TIME ->
            {
                InputTypes.setType(binding.filledText, "datetime")
                binding.primaryButton.setImageDrawable(resources.getDrawable(net.peltetor.liw3.R.drawable.ic_date_time_24, requireContext().theme))
            }
            else -> {}
        }
        // field.value is asserted non-null here, so a field with no value cannot be shown.
        binding.filledText.setText(getTextValue(field.usingType, field.value!!))
        InputTypes.setType(binding.filledText, "none")
        binding.filledLayout.isEnabled = field.isEditable && globalAccess

        // Tapping the text does the same as the primary button, without the tone.
        binding.filledText.setOnClickListener {
            ButtonAnimation.pressButtonPulse(it)
            if (callback != null) callback.onClick(field.usingType)
            selectValue(field.usingType, field.value)
        }

        binding.primaryButton.visibility = View.VISIBLE
        binding.primaryButton.setOnClickListener {
            ButtonAnimation.pressButtonPulse(it)
            if (callback != null) callback.onClick(field.usingType)
            selectValue(field.usingType, field.value)
            // Plays a 150 ms pip at volume 40 on the music stream; the generator is released on
            // the main looper after the same 150 ms, once the tone has ended.
            val toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 40)
            toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150)
            Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, 150)
        }
        
        fieldRequiredInfo()
        return binding.root
    }

    // Converts the UTC value to local time before formatting. DATE_TIME joins the date and time
    // strings with one space, and any other type yields an empty string.
    private fun getTextValue(usingType: FieldButtonActionType, gmtMillis: Long): String
    {
        val localMillis = MyTimeUtils.UTCToLocal(gmtMillis)
        return when (usingType) {
            FieldButtonActionType.DATE -> MyTimeUtils.getLocalDateString(localMillis)
            FieldButtonActionType.TIME -> MyTimeUtils.getLocalTimeString(localMillis)
            FieldButtonActionType.DATE_TIME -> MyTimeUtils.getLocalDateString(localMillis) + " " + MyTimeUtils.getLocalTimeString(localMillis)
            else -> ""
        }
    }


    // Only required fields show the marker: it uses the well colour once the value is confirmed
    // and the error colour before that.
    override fun fieldRequiredInfo()
    {
        with(binding.tvRequired) {
            if (field.isRequired)
            {
                visibility = View.VISIBLE
                if (field.isConfirmed)
                    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, net.peltetor.liw3.R.color.well))
                else
                    imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, net.peltetor.liw3.R.color.error))
            }
            else
                visibility = View.GONE
        }
    }

    // Opens the multi-problems dialog with an empty title and the buttons from setButtons, keeping
    // the returned DialogButtons.
    var btnClick = View.OnClickListener {
        dialogButtons = SimpleDialogBuilder.ButtonProblemsDialog(context, "", requireContext().getString(R.string.multi_problems_dialog_message), buttonList, null)
    }

    fun setButtons(vararg btns: MaterialButton)
    {
        // Copies the varargs into a new list and replaces any earlier list.
        buttonList = ArrayList(btns.asList())
    }

    // Opens the picker or pickers for usingType, starting from startValue; an unknown type does
    // nothing.
    private fun selectValue(usingType: FieldButtonActionType, startValue: Long?)
    {
        when (usingType) {
            FieldButtonActionType.DATE -> {
                SimpleDialogBuilder.datePicker(context, startValue) { value ->
                    field.value = value
                    field.isConfirmed = true
                    binding.filledText.setText(getTextValue(field.usingType, field.value!!))
                }
            }
            FieldButtonActionType.TIME -> {
                SimpleDialogBuilder.timePicker(context, startValue) { timeSelected ->
                    if (timeSelected.isSelect)
                    {
                        val calendar = Calendar.getInstance(TimeZone.getDefault())
                        // Starts from the current value in local time and replaces only the hour
                        // and minute, so the date, seconds and millis are kept. For example, a
                        // stored local time of 10:30:15 on some day, with 14:05 picked, becomes
                        // 14:05:15 on that same day, then is converted back to UTC.
                        calendar.timeInMillis = MyTimeUtils.UTCToLocal(field.value!!)
                        calendar.set(Calendar.HOUR_OF_DAY, timeSelected.hours)
                        calendar.set(Calendar.MINUTE, timeSelected.minutes)
                        field.value = MyTimeUtils.localToUTC(calendar.timeInMillis)
                        field.isConfirmed = true
                        val str = getTextValue(field.usingType, field.value!!)
                        binding.filledText.setText(str)
                    }
                }
            }
            FieldButtonActionType.DATE_TIME -> {
                // The picked date is not stored on its own; only the nested time callback writes
                // field.value.
                SimpleDialogBuilder.datePicker(context, startValue) { date ->
                    SimpleDialogBuilder.timePicker(context, startValue) { timeSelected ->
                        if (timeSelected.isSelect)
                        {
                            val calendar = Calendar.getInstance(TimeZone.getDefault())
                            // The date result is taken as a local base, and after the hour and
                            // minute are set it is converted to UTC.
                            calendar.timeInMillis = date
                            calendar.set(Calendar.HOUR_OF_DAY, timeSelected.hours)
                            calendar.set(Calendar.MINUTE, timeSelected.minutes)
                            val dt = calendar.timeInMillis
                            field.value = MyTimeUtils.localToUTC(dt)
                            field.isConfirmed = true
                            binding.filledText.setText(getTextValue(field.usingType, field.value!!))
                        }
                    }
                    // Re-renders the current field.value right after the time picker is requested,
                    // so the text does not yet show the picked date.
                    binding.filledText.setText(getTextValue(field.usingType, field.value!!))
                }
            }
            else -> {}
        }
    }

    fun showFieldsOnStatus(showFieldsOnStatus: Boolean)
    {
        // Hides the whole root, separately from the field.isVisible check that controls
        // layoutRoot.
        binding.root.visibility = if (showFieldsOnStatus) View.VISIBLE else View.GONE
    }

    // Each control is enabled only when both access and field.isEditable are true. binding must
    // already be inflated, so this cannot run before onCreateView.
    override fun setAccess(enable: Boolean)
    {
        globalAccess = enable
        binding.btnMinus.isEnabled = enable && field.isEditable
        binding.btnPlus.isEnabled = enable && field.isEditable
        binding.filledLayout.isEnabled = enable && field.isEditable
        binding.filledText.isEnabled = enable && field.isEditable
        binding.leftDrawable.isEnabled = enable && field.isEditable
        binding.primaryButton.isEnabled = enable && field.isEditable
    }
}
