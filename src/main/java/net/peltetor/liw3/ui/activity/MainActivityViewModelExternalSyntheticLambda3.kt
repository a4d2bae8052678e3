package net.peltetor.liw3.ui.activity

import android.content.Context
import android.view.View
import kotlin.jvm.internal.Ref

// Forwards the click together with the captured values to the view model's handler
class MainActivityViewModelExternalSyntheticLambda3(
    private val counter: Ref.IntRef,
    private val index: Int,
    private val model: MainActivityViewModel,
    private val context: Context,
    private val firstList: ArrayList<*>,
    private val secondList: ArrayList<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The counter is a shared mutable box, so changes the handler makes to it are seen on
        // later clicks.
        MainActivityViewModel.onDialogItemClick(counter, index, model, context, firstList, secondList, view)
    }
}
