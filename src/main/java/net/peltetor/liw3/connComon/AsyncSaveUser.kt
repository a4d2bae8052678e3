/*
 * Saves the user entity through RepositoryDB and passes the Boolean result to omComplete.
 */
package net.peltetor.liw3.connComon

import net.peltetor.liw3.connComon.entity.UserEntity

suspend fun asyncSaveUser(omComplete: (Boolean) -> Unit, userEntity: UserEntity) {

    val result = RepositoryDB.suspSaveUser(userEntity)
    omComplete(result)
}
