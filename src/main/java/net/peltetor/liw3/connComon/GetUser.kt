package net.peltetor.liw3.connComon

import net.peltetor.liw3.connComon.entity.UserEntity

suspend fun getUser(
    onComplete: (UserEntity) -> Unit) {
    // The user is non-null by type; a query failure skips onComplete.
    val result = RepositoryDB.suspGetUser()
    onComplete(result)
}
