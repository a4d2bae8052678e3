/*
 * Supplies the hosting activity's default view-model factory, so view models can be scoped to the
 * activity.
 */
package net.peltetor.liw3.controls.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory
{
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
