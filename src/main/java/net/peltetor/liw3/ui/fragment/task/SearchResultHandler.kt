/*
 * Callback on a delivery id: any id but 1 makes the fragment open the work from the stored search
 * item.
 */
package net.peltetor.liw3.ui.fragment.task

import net.peltetor.liw3.ui.fragment.search.SearchItemEntity

internal class SearchResultHandler(
    private val fragment: TaskFragment,
    private val searchData: SearchItemEntity
) : (Long) -> Unit {
    override fun invoke(deliveryId: Long) {
        // Переход к найденному заказу
        if (deliveryId != 1L) {
            fragment.openWorkBySearch(searchData)
        }
    }
}
