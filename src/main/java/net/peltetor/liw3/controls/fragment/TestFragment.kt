/*
 * Inflates the label layout, makes it visible and fills its caption with a fixed placeholder
 * string; it reads no field or arguments.
 */
package net.peltetor.liw3.controls.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.peltetor.liw3.databinding.LabelLayoutBinding

class TestFragment : Fragment() {

    /**
     * Set only in onCreateView, so reading it earlier throws.
     */
    lateinit var binding : LabelLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = LabelLayoutBinding.inflate(inflater, container, false)

        binding.fieldCaption.text = "aaaaaaaaaaaaaa"
        binding.layoutRoot.visibility = View.VISIBLE

        return binding.root
    }
}
