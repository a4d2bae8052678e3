package net.peltetor.liw3.connComon

import net.peltetor.liw3.connComon.entity.UserEntity

class GetUser() : suspend () -> UserEntity? {
    /**
     * No error handling here; anything syncGetUser throws reaches the caller.
     */
    override suspend fun invoke(): UserEntity? = RepositoryDB.syncGetUser()

}
