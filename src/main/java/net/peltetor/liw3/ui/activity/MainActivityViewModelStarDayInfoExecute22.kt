/*
 * Coroutine body that shows a short toast telling the user that the start-of-day data could not be
 * fetched.
 */
package net.peltetor.liw3.ui.activity

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import net.peltetor.liw3.App

class MainActivityViewModelStarDayInfoExecute22 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(App.instance, "Не удалось получить данные на начало дня",
                Toast.LENGTH_SHORT).show()
    }
}
