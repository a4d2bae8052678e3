/*
 * Pairs a UUID, also kept as its string form, with a table name.
 */
package net.peltetor.liw3.room.entity

import java.util.UUID

class DataVerifier(var uuid: UUID, name: String) {
    var id: String = uuid.toString()
    var tableName: String = name
}
