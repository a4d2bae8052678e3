/*
 * Receives a PaymentHistory and forwards it to onComplete asynchronously on the main thread.
 */
package net.peltetor.liw3.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.payment.rest.retrofit.entity.response.full.PaymentHistory

class PaymentHistoryCallback(private val viewModel: PaymentViewModel, private val onComplete: (PaymentHistory)->Unit) : (PaymentHistory)->Unit{
    override fun invoke(paymentHistory: PaymentHistory) {
        // invoke returns before onComplete runs; once the view model is cleared its scope is
        // cancelled and onComplete is not called.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            onComplete(paymentHistory)
        }
    }
}
