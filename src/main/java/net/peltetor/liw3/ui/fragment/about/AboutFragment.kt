/*
 * Shows the about screen: onCreateView inflates the view binding and fills the version label with
 * the app_version string formatted with the version name that MobileSystemWork returns for the
 * current context.
 */
package net.peltetor.liw3.ui.fragment.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.peltetor.liw3.R
import net.peltetor.liw3.databinding.FragmentAboutBinding
import net.peltetor.liw3.utils.MobileSystemWork

class AboutFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAboutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutBinding.inflate(inflater, container, false)

        binding.tvVersion.text = resources.getString(R.string.app_version, MobileSystemWork.getVersionName(requireContext()))

        return binding.root
    }
}
