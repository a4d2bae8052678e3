/*
 * Shows the free-registration screen, whose one wired control is a button that asks the
 * activity-scoped view model to go to the login screen.
 */
package net.peltetor.liw3.ui.fragment.free_registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import net.peltetor.liw3.databinding.FragmentFreeRegistrationBinding
import net.peltetor.liw3.ui.activity.MainActivityViewModel

class FreeRegistrationFragment : Fragment() {

    private var binding: FragmentFreeRegistrationBinding? = null

    /**
     * Scoped to the host activity, so this fragment and the activity share one instance.
     */
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentFreeRegistrationBinding.inflate(inflater, container, false)

        binding!!.btnReg.setOnClickListener { v: View -> activityViewModel.gotoLogin() }


        // binding was assigned just above, so the error branch runs only if inflation left it
        // null.
        return binding?.root ?: error(javaClass.canonicalName + ": binding unsuccessful")

    }


}
