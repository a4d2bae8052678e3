/*
 * Supplies the hosting activity's view-model store; requireActivity throws if the fragment is
 * detached.
 */
package net.peltetor.liw3.controls.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
