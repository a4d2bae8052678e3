package net.peltetor.liw3.ui.activity

/**
 * Does nothing, for places that need a () -> Unit.
 */
internal class SyncLoadDayTimNoOp2 : () -> Unit {
    override fun invoke() {
        // Ничего не делаем
    }
}
