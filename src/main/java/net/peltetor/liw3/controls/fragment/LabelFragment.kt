/*
 * Shows a FieldLabel as a single caption, hidden when field.isVisible is false; the no-argument
 * constructor gives it a new default FieldLabel.
 */
package net.peltetor.liw3.controls.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import net.peltetor.liw3.databinding.LabelLayoutBinding
import net.peltetor.liw3.fields.FieldLabel

class LabelFragment(val field: FieldLabel) : Fragment() {
    constructor() : this(FieldLabel())
    lateinit var binding: LabelLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LabelLayoutBinding.inflate(inflater, container, false)
        binding.fieldCaption.setText(field.label)
        binding.layoutRoot.isVisible = field.isVisible

        return binding.root
    }

    /**
     * Overrides the visibility taken from field.isVisible, and needs onCreateView to have run,
     * since binding is lateinit.
     */
    fun showFieldsOnStatus(showFieldsOnStatus: Boolean) {
        binding.root.isVisible = showFieldsOnStatus
    }
}
