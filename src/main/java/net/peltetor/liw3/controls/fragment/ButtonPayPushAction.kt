/*
 * Wraps the fragment's buttonPayPush call as a no-argument callback.
 */
package net.peltetor.liw3.controls.fragment

private class ButtonPayPushAction (
    private val fragment:CustomPayTemporaryFragment
):()->Unit{
    override fun invoke() {fragment.buttonPayPush()}
}
