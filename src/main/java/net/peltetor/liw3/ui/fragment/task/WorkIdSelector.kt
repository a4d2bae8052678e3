/*
 * Sort key function that returns each work's id unchanged as a Comparable.
 */
package net.peltetor.liw3.ui.fragment.task

import net.peltetor.liw3.room.entity.WorkEntity

/** Ключ сортировки работ по id. */
internal object WorkIdSelector : (WorkEntity) -> Comparable<*> {
    override fun invoke(w: WorkEntity): Comparable<*> {
        return w.id
    }
}
