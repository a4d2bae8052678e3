/*
 * Empty callback for server commands whose completion needs no follow-up.
 */
package net.peltetor.liw3.ui.activity

internal object ServerCommandExecutedNoOp : () -> Unit {
    override fun invoke() {
    }
}
