package net.peltetor.liw3.connComon

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.peltetor.liw3.connComon.entity.UserEntity

/**
 * Сохранение пользователя в БД.
 */
internal suspend fun suspSaveUser(userEntity: UserEntity): Boolean =
    withContext(Dispatchers.IO) { RepositoryDB.syncSaveUser(userEntity) }
