/*
 * Supplies ViewModel creation extras for a fragment: the given producer's result when one is
 * passed, otherwise the host activity's default extras.
 */
package net.peltetor.liw3.ui.fragment.task

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
