/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive a single fragment
 * of that activity.
 */
package net.peltetor.liw3.ui.fragment.task

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
