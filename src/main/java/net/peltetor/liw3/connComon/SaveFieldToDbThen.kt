/*
 * Inserts one field entity through the field DAO and passes the Long result to a callback; if the
 * insert throws, the callback never runs.
 */
package net.peltetor.liw3.connComon

import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.FieldEntity

class SaveFieldToDbThen(private val fieldEntity: FieldEntity,
                     private val done: (Long) ->  Unit
) : suspend () -> Unit {
    override suspend fun invoke() {
        val resultId = App.instance.appDatabase.fieldDao().syncInsertWorkField(fieldEntity)
        done(resultId) // сработает после insert
    }
}
