/*
 * Suspend callable that inserts one field entity through the field DAO and returns its Long
 * result; exceptions propagate.
 */
package net.peltetor.liw3.connComon

import net.peltetor.liw3.App
import net.peltetor.liw3.room.entity.FieldEntity

class SaveFieldToDb(private val fieldEntity: FieldEntity) : suspend () -> Long {
    override suspend fun invoke(): Long {
        return App.instance.appDatabase.fieldDao().syncInsertWorkField(fieldEntity)
    }
}
