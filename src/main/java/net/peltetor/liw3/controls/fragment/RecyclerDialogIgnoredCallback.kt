/*
 * Recycler dialog callback that accepts an id and ignores it.
 */
package net.peltetor.liw3.controls.fragment

private object RecyclerDialogIgnoredCallback :(String)->Unit{
    override fun invoke(id: String) {}
}
