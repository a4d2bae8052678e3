/*
 * Hosts a gasoline-card layout for a FieldGasolineCard, inflating its view binding in onCreateView
 * and returning its root. The owner can show or hide the whole view through showFieldsOnStatus,
 * which needs onCreateView to have run first.
 */
package net.peltetor.liw3.controls.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.renvenor.dialogs.DialogButtons
import net.peltetor.liw3.controls.BarcodeListAdapter
import net.peltetor.liw3.controls.IControlButtonClick
import net.peltetor.liw3.controls.IFieldValue
import net.peltetor.liw3.databinding.GasolineCardLayoutBinding
import net.peltetor.liw3.fields.FieldGasolineCard

class GasolineCardFragment(
    val field: FieldGasolineCard,
    val callback: IControlButtonClick<Int>?
) : Fragment() {
    /**
     * No-argument constructor for framework recreation, using a fresh FieldGasolineCard and no
     * callback.
     */
    constructor() : this(FieldGasolineCard(), null)

    private var dialogButtons: DialogButtons? = null
    private var buttonList: ArrayList<MaterialButton>? = null
    private var gridChangeCallback: IFieldValue<String, Int>? = null
    private var barcodeListAdapter: BarcodeListAdapter? = null
    /**
     * Set only in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: GasolineCardLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GasolineCardLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    fun showFieldsOnStatus(showFieldsOnStatus: Boolean) {
        // GONE hides the view and also frees its space in the parent layout.
        binding.root.visibility = if (showFieldsOnStatus) View.VISIBLE else View.GONE
    }

}
