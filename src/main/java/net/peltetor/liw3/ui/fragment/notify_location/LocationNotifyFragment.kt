/*
 * Shows a location declaration screen: the info text is rendered from an HTML string resource, and
 * the next button passes the hosting activity to NavigationLIW.checkCredentials.
 */
package net.peltetor.liw3.ui.fragment.notify_location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import net.peltetor.liw3.R
import net.peltetor.liw3.databinding.FragmentLocationNotifyBinding
import net.peltetor.liw3.ui.NavigationLIW

class LocationNotifyFragment : Fragment() {
    private lateinit var binding: FragmentLocationNotifyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocationNotifyBinding.inflate(inflater, container, false)

        binding.declareNextButton.setOnClickListener {
            NavigationLIW.checkCredentials(requireActivity()) {
            }
        }

        // FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with two newlines, so
        // the spacing follows the markup in the declare_info resource.
        binding.declareInfo.text = HtmlCompat.fromHtml(
            getString(R.string.declare_info),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        return binding.root
    }
}
