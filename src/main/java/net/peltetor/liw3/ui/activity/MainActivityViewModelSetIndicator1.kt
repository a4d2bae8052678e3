/*
 * Coroutine body that logs the requested indicator state, then posts the exchange flag and the
 * indicator flag to their LiveData holders, which deliver the values to observers on the main
 * thread.
 */
package net.peltetor.liw3.ui.activity

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import net.peltetor.liw3.App

class MainActivityViewModelSetIndicator1(
    private val indicator: Boolean,
    private val exchange: Boolean,
    private val model: MainActivityViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("LAA", "set_indicator " + indicator)
        App.dataExchangeStarted.postValue(exchange)
        model.showLoadingIndicator.postValue(indicator)
    }
}
