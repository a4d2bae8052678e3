package net.peltetor.liw3.ui.activity

import androidx.navigation.NavController
import androidx.navigation.Navigation

import net.peltetor.liw3.R

suspend fun navigateToFreeRegisterFlow(
    activity: MainActivity,
    model: MainActivityViewModel
)
{
    val controller: NavController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
    // The flag is reset before navigating, so each request is consumed once.
    model.navigateToFreeRegister.value = false
    controller.navigate(R.id.nav_free_registration_fragment)
}
