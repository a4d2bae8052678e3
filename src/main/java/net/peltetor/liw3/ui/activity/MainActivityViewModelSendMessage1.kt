/*
 * Coroutine body that stamps and saves a message. The order matters: the position lookup, the save
 * and then the onSaved callback run one after another, so the callback only runs after the save
 * call has returned.
 */
package net.peltetor.liw3.ui.activity

import kotlinx.coroutines.CoroutineScope
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.room.entity.MessageEntity

// Stamps the message with the user's last known position, then saves it
class MainActivityViewModelSendMessage1(
    private val user: UserEntity,
    private val mes: MessageEntity,
    private val onSaved: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lastUserPoint = App.instance.appDatabase.pointDao().synclast(user.userId)
        // With no stored point, the message keeps whatever coordinates it already had and is still
        // saved.
        if (lastUserPoint != null) {
            mes.lonX = lastUserPoint.lon_x
            mes.latY = lastUserPoint.lat_y
        }
        RepositoryDB.syncSaveMessageToDB(mes)
        // If syncSaveMessageToDB throws, this line is not reached and onSaved is not called.
        onSaved()
    }
}
