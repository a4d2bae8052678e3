/*
 * Shows one boolean field as a switch with a caption and a required marker, and writes each user
 * toggle back into the given FieldCheck. onCreateView copies the field's label, value, visibility
 * and required flag into the layout and wires two click paths, one on the switch and one on the
 * row around it. Both paths update the field, mark it confirmed, and repaint the thumb and the
 * marker. setAccess sets a globalAccess flag that, with field.isEditable, decides whether the
 * switch is enabled and coloured. It and the other methods that touch the views need onCreateView
 * to have run first.
 */
package net.peltetor.liw3.controls.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.renvenor.dialogs.DialogButtons
import com.renvenor.dialogs.R
import com.renvenor.dialogs.SimpleDialogBuilder
import net.peltetor.liw3.controls.IFieldRequiredInfo
import net.peltetor.liw3.controls.IInputControlCallback
import net.peltetor.liw3.databinding.SwitchLayoutBinding
import net.peltetor.liw3.fields.FieldCheck

/**Фрагмент отображения ЛОГИЧЕСКОГО ПОЛЯ
 *
 */
class SwitchFragment(val field: FieldCheck) : Fragment(), IFieldRequiredInfo {
    /**
     * The no-argument constructor lets the framework recreate the fragment; a fragment built that
     * way shows a new FieldCheck, not the one passed earlier.
     */
    constructor() : this(FieldCheck())

    private lateinit var binding: SwitchLayoutBinding
    private var controlCallback: IInputControlCallback? = null

    /**
     * Кнопки заданий
     */
    private var buttonList: ArrayList<MaterialButton>? = null

    /**
     * Диалог о проблемах в заданиях
     */
    private var dialogButtons: DialogButtons? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwitchLayoutBinding.inflate(inflater, container, false)

        binding.layoutRoot.visibility = if (field.isVisible) View.VISIBLE else View.GONE

        binding.fieldCaption.text = field.label
        binding.fieldSwitch.isChecked = field.isChecked()

        binding.tvRequired.visibility = if (field.isRequired) View.VISIBLE else View.GONE

        if (!binding.fieldSwitch.hasOnClickListeners())
            binding.fieldSwitch.setOnClickListener(switchClick)

        if (!binding.switchLayout.hasOnClickListeners())
            binding.switchLayout.setOnClickListener(switchLayoutClick)

        changeAccess()
        changeSwitchColor() //Установка цвета, изображения в зависимости от значения
        fieldRequiredInfo() //Установка цвета, изображения в зависимости от значения

        return binding.root

    }

    /**
     * By the time this runs the switch has already toggled itself, so isChecked holds the new
     * value. isConfirmed is set whatever the value, so unchecking still counts as answered.
     */
    var switchClick: View.OnClickListener = View.OnClickListener {
        field.setCheck(binding.fieldSwitch.isChecked)
        changeSwitchColor()
        field.isConfirmed = true

        fieldRequiredInfo()

    }

    /**
     * changeAccess only disables the switch, not the row, so taps on the row still arrive and the
     * guard repeats the same access rule here. The field is flipped first and then pushed to the
     * switch.
     */
    var switchLayoutClick: View.OnClickListener = View.OnClickListener {
        if (!globalAccess || !field.isEditable) return@OnClickListener
        field.setCheck(!field.isChecked())
        binding.fieldSwitch.isChecked = field.isChecked()
        field.isConfirmed = true

        fieldRequiredInfo()
        changeSwitchColor()

    }


    /**
     * The thumb is green when checked and red when unchecked, but only while the field is editable
     * and access is on; otherwise both thumb and track tints are cleared so the switch falls back
     * to its theme colours.
     */
    private fun changeSwitchColor()
    {
        val editable = field.isEditable

        if (editable && globalAccess) {
            if (field.isChecked()) {
                binding.fieldSwitch.thumbTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, net.peltetor.liw3.R.color.green_700))
            } else {

                binding.fieldSwitch.thumbTintList = ColorStateList.valueOf(ContextCompat.getColor(requireActivity().applicationContext, net.peltetor.liw3.R.color.red_700))
            }
        } else {
            binding.fieldSwitch.thumbTintList = null
            binding.fieldSwitch.trackTintList = null

        }

    }

    /**
     * The marker changes from the error colour to the well colour once the user has touched the
     * field, whatever value they chose.
     */
    override fun fieldRequiredInfo() {

        val tvRequired = binding.tvRequired
        if (field.isRequired) {
            tvRequired.visibility = View.VISIBLE
            if (field.isConfirmed) {
                tvRequired.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        net.peltetor.liw3.R.color.well
                    )
                )
            } else {
                tvRequired.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity().applicationContext,
                        net.peltetor.liw3.R.color.error
                    )
                )
            }
        } else {
            tvRequired.visibility = View.GONE
        }
    }

    fun setButtons(vararg btns: MaterialButton) {
        buttonList = ArrayList<MaterialButton>(btns.asList())
    }

    fun showFieldsOnStatus(showFieldsOnStatus: Boolean)
    {
        if (showFieldsOnStatus)
        {
            binding.root.visibility = View.VISIBLE
        }
        else
        {
            binding.root.visibility = View.GONE
        }
    }

    /**
     * R here is the dialog library's resource class, so the message comes from that library; the
     * dialog gets an empty title and the list from setButtons, which stays null if setButtons was
     * never called.
     */
    var btnClick: View.OnClickListener = View.OnClickListener {
        dialogButtons = SimpleDialogBuilder.ButtonProblemsDialog(
            context, "",
            requireContext().getString(R.string.multi_problems_dialog_message),
            buttonList,
            null
        )
    }

    private var globalAccess = true
    override fun setAccess(enable: Boolean) {

        globalAccess = enable

        changeAccess()
        changeSwitchColor()
    }

    private fun changeAccess() {

        binding.fieldSwitch.isEnabled = globalAccess && field.isEditable
    }
}
