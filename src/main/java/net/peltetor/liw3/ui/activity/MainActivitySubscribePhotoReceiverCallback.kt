/*
 * Makes a completion callback that calls onSuccess with entity, whatever Boolean it receives.
 */
package net.peltetor.liw3.ui.activity

import net.peltetor.liw3.room.entity.FileEntity

internal fun onCompleteCallback(onSuccess: (FileEntity) -> Unit, entity: FileEntity): (Boolean) -> Unit = {
    onSuccess(entity)
}
