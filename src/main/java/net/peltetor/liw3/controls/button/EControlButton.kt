package net.peltetor.liw3.controls.button

/**
 * Gives each control button a fixed integer, returned by code().
 */
enum class EControlButton(private val button : Int) {
    cbPrimary(1);

    fun code(): Int {
        return button
    }
}
