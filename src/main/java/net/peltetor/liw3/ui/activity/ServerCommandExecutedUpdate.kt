/*
 * When a server command returns a user, stores it in MyGlobal and shows its company name and full
 * name in the activity's text views. A null user changes nothing.
 */
package net.peltetor.liw3.ui.activity

import net.peltetor.liw3.connComon.entity.UserEntity

internal class ServerCommandExecutedUpdate(private val activity: MainActivity) : (UserEntity?) -> Unit {
    override fun invoke(userEntity: UserEntity?) {
        if(userEntity != null)
        {
            MyGlobal.UserEntity_set(userEntity)
            activity.tvCompanyName.text = userEntity.companyName
            activity.tvUserName.text = userEntity.firstName + " " + userEntity.lastName
        }
    }
}
