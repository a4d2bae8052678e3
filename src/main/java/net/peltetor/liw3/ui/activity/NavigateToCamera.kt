/*
 * Opens the camera screen through the main nav host, passing the user's attachment directory and
 * the given UUID as string arguments in a bundle.
 */
package net.peltetor.liw3.ui.activity

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.Navigation

import java.util.UUID

import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.constant.Const

suspend fun navigateToCamera(
    activity: MainActivity,
    model: MainActivityViewModel,
    uuid: UUID
)
{
    val controller: NavController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
    // The request is cleared by setting it back to Const.EMPTY_GUID before navigating.
    model.navigateToCamera.value = Const.EMPTY_GUID
    val bundle: Bundle? = Bundle();
    bundle!!.putString("image_storage_dir_key", MyGlobal.UserEntity_get().attachDir)

    bundle.putString("image_guid_id_key", uuid.toString())
    controller.navigate(R.id.nav_camera_x_fragment, bundle)
}
