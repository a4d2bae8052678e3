/*
 * Sort key function that returns each work's idx unchanged as a Comparable.
 */
package net.peltetor.liw3.ui.fragment.task

import net.peltetor.liw3.room.entity.WorkEntity

/** Ключ сортировки работ по idx. */
internal object WorkIndexSelector : (WorkEntity) -> Comparable<*> {
    override fun invoke(w: WorkEntity): Comparable<*> {
        return w.idx
    }
}
