/*
 * Shows a loading screen with the app version and gates startup on runtime permissions. When the
 * view is created, the permissions still to request are split into mandatory and optional using
 * the shared sets in PermissionUtil. With no mandatory ones outstanding, it loads the stored user,
 * copies its settings into global state and hands off to a credentials check whose callback
 * initialises the current day. Otherwise it requests every outstanding permission, and the result
 * callback either navigates to the location notice screen or shows a blocking dialog that finishes
 * the activity. Errors from the activity-scoped view model replace the loading indicator with a
 * message.
 */
package net.peltetor.liw3.ui.fragment.launcher

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.databinding.FragmentLauncherBinding
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.ui.NavigationLIW
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.utils.MobileSystemWork
import net.peltetor.liw3.utils.PermissionUtil
import net.peltetor.liw3.utils.PreferencesUtil

class LauncherFragment : Fragment() {
    private lateinit var binding: FragmentLauncherBinding
    /**
     * Scoped to the hosting activity, so this instance and its state outlive this fragment's view.
     */
    internal val activityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Prefix for log tags, as used in the catch block of onViewCreated.
     */
    val cls = "LauncherFragment"

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        activityViewModel.saveLogToFile()
        binding = FragmentLauncherBinding.inflate(inflater, container, false)
        // The progress indicators start visible and are hidden here only when userError delivers a
        // non-null message.
        binding.lProgressBarLoading.visibility = View.VISIBLE
        binding.lProgressBarLoadingText.visibility = View.VISIBLE
        binding.versionMessage.text = MobileSystemWork.getVersionName(requireContext())
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed. A null value leaves the screen unchanged.
        activityViewModel.userError.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.errorMessage.text = it
                binding.lProgressBarLoading.visibility = View.GONE
                binding.lProgressBarLoadingText.visibility = View.GONE
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Holds every permission still to request, optional ones included. The full list is
            // what gets requested below, while only the mandatory subset decides whether a request
            // is needed at all.
            val permissions = PermissionUtil.getPermissionsToRequest(requireActivity())
            // Составляем список ОБЯЗАТЕЛЬНЫХ для запроса разрешений,
            // те, которые отсутствуют в списке ручных разрешений, т.е. требуются обязательно
            permissions.forEach() {
                // mandatoryPermissions is shared state in PermissionUtil and is appended to here,
                // not reset. The result callback clears it and rebuilds it from the user's
                // answers.
                if (!PermissionUtil.optionalPermissions.contains(it)) PermissionUtil.mandatoryPermissions.add(it)
            }
            if (PermissionUtil.mandatoryPermissions.isEmpty()) {
                // Нет обязательных для запроса разрешений, т.е. разрешения даны и все ОК!
                lifecycleScope.launch(Dispatchers.Main) {
                    // Runs on the main dispatcher. With no stored user, the global user is cleared
                    // and the session id is set to the empty GUID constant.
                    val user = RepositoryDB.suspGetUser()
                    if (user == null) {
                        MyGlobal.UserEntity_set(null)
                        LauncherEntity().getInstance(activity).sessionId = Const.EMPTY_GUID
                    } else {
                        // The user's data source and preferences are pushed into global state
                        // before the credentials check runs.
                        App.instance.compilationProtocolFormat = user.dataSource
                        PreferencesUtil.updateSettings(user)
                        MyGlobal.UserEntity_set(user)
                    }
                    // InitCurrentDay is passed as a callback, so it runs only if and when
                    // checkCredentials invokes it.
                    NavigationLIW.checkCredentials(requireActivity()) {
                        activityViewModel.InitCurrentDay()
                    }
                }
            } else {
                // Есть обязательные для запроса разрешения
                // Запускаем слушателя активности/процесса запроса разрешений
                // Если нет всех обязательных разрешений -> выходим
                requestPermissionLauncher.launch(permissions.toTypedArray())
            }
        } catch (e: Exception) {
            MLog.e("${cls}.onViewCreated()", e.message)
        }
    }

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is started. Launching it later from onViewCreated is allowed.
     */
    private val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionsAnswer ->
                // Ответ пользователя на запрос разрешений приходит здесь в виде permissionsAnswer.
                // Если требуется обязательное разрешение, но ответ отчицательный -> закрываем приложение
                try {
                    // Cleared first so the set reflects only this answer. Each denied permission
                    // not in optionalPermissions is added back, and denied optional ones are
                    // ignored.
                    PermissionUtil.mandatoryPermissions.clear()
                    permissionsAnswer.filterNot { (_, isGranted) -> isGranted }.forEach() {
                        Log.e("KSV", "${it.key} = ${it.value}")
                        if (!PermissionUtil.optionalPermissions.contains(it.key)) PermissionUtil.mandatoryPermissions.add(it.key)
                    }
                    // Если не нужны предоставления разрешений, то можем дальше работать.
                    if (PermissionUtil.mandatoryPermissions.isEmpty()) {
                        // All mandatory permissions are granted, so the flow continues to the
                        // location notice screen rather than to the user-loading path in
                        // onViewCreated.
                        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main)
                                .navigate(R.id.nav_location_notify_fragment)
                    } else {
                        // В противном случае просим пользователя дать все разрешения
                        val missingPermissionsList = permissionsAnswer.filterNot { (_, isGranted) -> isGranted }.toList()
                        // The dialog is non-cancelable, and both buttons finish the activity, so
                        // the app cannot continue without the mandatory permissions.
                        AlertDialog.Builder(requireContext()).apply {
                            setTitle(resources.getString(R.string.missing_permissions_title))
                            var str = resources.getString(R.string.missing_permissions_message)
                            // Lists short names. For android.permission.CAMERA, lastIndexOf('.')
                            // is 18, so CAMERA is shown. A name with no dot, or one ending in a
                            // dot, is shown whole.
                            setMessage("2: $str \n\n ${PermissionUtil.mandatoryPermissions.joinToString("\n") { permission ->
                                // Короткое имя разрешения: часть после последней точки, если она не пустая
                                val dotIndex = permission.lastIndexOf('.')
                                if (dotIndex != -1 && dotIndex + 1 < permission.length) permission.substring(dotIndex + 1) else permission
                            }.trim()}\n")
                            setCancelable(false)
                            // Opens this app's page in system Settings using a package URI built
                            // from the activity's package name. It then still finishes the
                            // activity, so the user has to relaunch the app after granting.
                            setPositiveButton(R.string.dlg_button_setting) { di, _ ->
                                activity?.apply {
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
                                        intent.data = Uri.fromParts("package", packageName, null)
                                        this@LauncherFragment.startActivity(intent)
                                    }
                                }
                                di.dismiss()
                                requireActivity().finish()
                            }
                            setNegativeButton(R.string.dlg_button_close) { di, _ ->
                                di.dismiss()
                                requireActivity().finish()
                            }
                            create()
                            show()
                        }
                    }
                } catch (e: Exception) {
                    // toString() turns a null message into the text "null".
                    MLog.e("LauncherFragment.registerForActivityResult()", e.message.toString())
                }
            }
}
