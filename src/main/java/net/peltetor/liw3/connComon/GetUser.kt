package net.peltetor.liw3.connComon

import net.peltetor.liw3.connComon.entity.UserEntity

suspend fun getUser(
    onComplete: (UserEntity?) -> Unit) {
    // No stored user gives null; a query failure skips onComplete.
    val result = RepositoryDB.suspGetUser()
    onComplete(result)
}

class GetUser() : suspend () -> UserEntity? {
    /**
     * No error handling here; anything syncGetUser throws reaches the caller.
     */
    override suspend fun invoke(): UserEntity? = RepositoryDB.syncGetUser()

}
