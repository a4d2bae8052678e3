/*
 * Drives the login screen: it prefills stored credentials, logs in either on a button press or
 * automatically, and routes the request to one of two server protocols chosen by
 * App.instance.compilationProtocolFormat. tryToLogin first loads the stored user from
 * RepositoryDB, then calls requestLoginLIW or requestLoginTIM, which both report through one
 * shared ITeamCallback<UserEntity>. That callback updates the progress UI, persists the user and
 * hands control to NavigationLIW. The LauncherEntity passed through every method is the shared
 * mutable state: its login, password, sessionId, commandId, isAutoLogin and dataServerURL are
 * rewritten as the flow succeeds, fails or resets.
 */
package net.peltetor.liw3.ui.fragment.login

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connLiw.LoginUnpack
import net.peltetor.liw3.connLiw.RequestLIW
import net.peltetor.liw3.connTim.RequestTIM
import net.peltetor.liw3.connTim.entity.base.GUID
import net.peltetor.liw3.connTim.entity.config.EConfigType
import net.peltetor.liw3.connTim.entity.login.LoginRespond
import net.peltetor.liw3.connTim.rest.ErrResult
import net.peltetor.liw3.connTim.rest.ITeamCallback
import net.peltetor.liw3.databinding.FragmentLoginBinding
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.ui.NavigationLIW
import net.peltetor.liw3.ui.activity.AndroidInfo
import net.peltetor.liw3.ui.activity.MainActivityViewModel
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.utils.MobileFileWork
import net.peltetor.liw3.utils.MobileSystemWork
import net.peltetor.liw3.utils.PreferencesUtil
import java.util.UUID

class LoginFragment : Fragment() {

    private lateinit var binding: FragmentLoginBinding
    /**
     * Scoped to the host activity, so InitCurrentDay after a successful login acts on state the
     * activity and its other fragments share.
     */
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Launcher state supplies the prefilled credentials and the isNeedLogin and isAutoLogin
        // flags, and the login steps below keep mutating it.
        val launcherEntity = LauncherEntity().getInstance(activity)
        val fragmentBinding = FragmentLoginBinding.inflate(inflater, container, false).also {
            it.tvVersion.text = MobileSystemWork.getVersionName(requireContext())
            it.login.setText(launcherEntity.login)
            it.password.setText(launcherEntity.password)
        }

        // Only when a login is needed and auto-login is set does the login start at once, with the
        // stored credentials as they are and without resetting commandId; otherwise the user must
        // press the button.
        if (!launcherEntity.isNeedLogin) {
            Log.e("LAA", "LoginFragment.onCreateView()  лишний вызов логина")
        } else {
            if (launcherEntity.isAutoLogin) {
                fragmentBinding.also { binding ->
                    binding.btnLogin.isEnabled = false
                    binding.loginProgressBar?.visibility = View.VISIBLE
                    binding.loginProgressBarText?.visibility = View.VISIBLE
                    hideKeyboard()
                    // The freshly inflated binding is passed in directly because the binding field
                    // is only assigned further down, after this call.
                    tryToLogin(binding, launcherEntity)
                }
            }
        }

        fragmentBinding.also { binding ->
            binding.btnLogin.setOnClickListener {
                binding.btnLogin.isEnabled = false
                binding.loginProgressBar?.visibility = View.VISIBLE
                binding.loginProgressBarText?.visibility = View.VISIBLE
                hideKeyboard()
                // A manual login takes the trimmed field values and resets commandId to 0, unlike
                // the automatic path above.
                launcherEntity.login = binding.login.text.toString().trim()
                launcherEntity.password = binding.password.text.toString().trim()
                launcherEntity.commandId = 0
                tryToLogin(binding, launcherEntity)
            }

            binding.btnChangeServer.setOnClickListener {
                // Drops the server address and session and returns to NavigationLIW, so the user
                // can pick another server.
                clearDataAndNewRegistration(binding, launcherEntity)
            }

            binding.btnFreeRegistration.setOnClickListener {
                NavigationLIW.moveToFreeRegistration(requireActivity(), null)
            }
        }
        binding = fragmentBinding
        return fragmentBinding.root
    }

    /**
     * Every outcome re-enables the button and hides the progress views, on success, on error, and
     * when no stored user exists.
     */
    private fun tryToLogin(binding: FragmentLoginBinding, launcherEntity: LauncherEntity) {
        val resultLambda = object : ITeamCallback<UserEntity> {
            override fun onSuccess(userEntity: UserEntity) {
                // The protocol callbacks may run off the main thread (the LIW path calls back from
                // Dispatchers.IO), so view changes are posted to Main.
                CoroutineScope(Dispatchers.Main).launch {
                    binding.also {
                        it.loginProgressBar?.visibility = View.GONE
                        it.loginProgressBarText?.visibility = View.GONE
                        it.btnLogin.isEnabled = true
                    }
                }
                PreferencesUtil.updateSettings(userEntity)
                userEntity.attachDir = MobileFileWork.getDirAttach(requireContext())
                // isAutoLogin becomes true only if the user row was saved, so a failed save means
                // the next start asks for credentials again.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (RepositoryDB.suspSaveUser(userEntity)) {
                        launcherEntity.isAutoLogin = true
                    }
                    MyGlobal.UserEntity_set(userEntity)
                    // InitCurrentDay runs only as the continuation of checkCredentials, after the
                    // global user has been set.
                    NavigationLIW.checkCredentials(requireActivity()) {
                        activityViewModel.InitCurrentDay()
                    }
                }
            }

            override fun onError(error: ErrResult?) {
                CoroutineScope(Dispatchers.Main).launch {
                    Log.e("LAA", "LoginFragment.tryToLogin() ${error?.description}")
                    binding.also {
                        it.loginProgressBar?.visibility = View.GONE
                        it.loginProgressBarText?.visibility = View.GONE
                        it.btnLogin.isEnabled = true
                        // A null error still restores the button, but the previous message text is
                        // left in place.
                        if (error != null) {
                            it.acden.text = error.description
                        }
                    }
                    // Clearing the session and auto-login flag keeps a failed attempt from being
                    // retried automatically on the next start.
                    launcherEntity.sessionId = Const.EMPTY_GUID
                    launcherEntity.isAutoLogin = false
                }
            }
        }

        // A login needs a stored user; when none exists the fragment resets and goes back to
        // registration instead of contacting a server.
        RepositoryDB.asyncGetUser { userEntity ->
            if (userEntity == null) {
                clearDataAndNewRegistration(binding, launcherEntity)
            } else {
                when (App.instance.compilationProtocolFormat) {
                    DataSource.LIW3_0 -> requestLoginLIW(userEntity, launcherEntity, resultLambda)
                    DataSource.TM1_9 -> requestLoginTIM(userEntity, launcherEntity, resultLambda)
                    else -> Log.e("LAA", "Unknown format")
                }
            }
        }
    }

    private fun clearDataAndNewRegistration(binding: FragmentLoginBinding, launcherEntity: LauncherEntity) {
        launcherEntity.dataServerURL = ""
        // Any format other than LIW3_0 closes the TIM client, while tryToLogin simply logs formats
        // it does not handle.
        if (App.instance.compilationProtocolFormat == DataSource.LIW3_0) {
            RequestLIW.instance.closeApiLIW()
        } else {
            RequestTIM.instance.closeApiTIM()
        }
        launcherEntity.sessionId = Const.EMPTY_GUID
        launcherEntity.isAutoLogin = false
        binding.also {
            it.loginProgressBar?.visibility = View.GONE
            it.loginProgressBarText?.visibility = View.GONE
            it.btnLogin.isEnabled = true
        }
        // The empty continuation means no day initialisation follows a reset.
        NavigationLIW.checkCredentials(requireActivity()) {}
    }

    private fun requestLoginLIW(userEntity: UserEntity, launcherEntity: LauncherEntity,
                                result: ITeamCallback<UserEntity>) {

        RequestLIW.instance.makeLoginRequestLIW(userEntity, launcherEntity.login, launcherEntity.password, object : ITeamCallback<LoginUnpack> {
            override fun onSuccess(data: LoginUnpack) {
                // The server's last command id is kept as a Long, so later command numbering
                // continues from the server's value.
                launcherEntity.commandId = data.lastCommandId.toLong()
                launcherEntity.sessionId = data.sessId
                // Templates are cleared before the new ones are inserted, so the stored set
                // mirrors data.problems rather than growing. Success is reported only after both
                // database calls, and it passes the server's data.res rather than the stored user.
                CoroutineScope(Dispatchers.IO).launch {
                    App.instance.appDatabase.messageDao().syncclearTemplates()
                    App.instance.appDatabase.messageDao().syncinsertTemplate(data.problems)
                    result.onSuccess(data.res)
                }
            }
            override fun onError(error: ErrResult) {
                result.onError(error)
            }
        })
    }

    private fun requestLoginTIM(userEntity: UserEntity, launcherEntity: LauncherEntity,
                                result: ITeamCallback<UserEntity>) {
        // If the package lookup throws, the fallback "1.1" is sent. Otherwise versionName "2.4"
        // with versionCode 17 gives "2.4.17".
        var applicationVersion = "1.1"
        try {
            val packageManager = requireActivity().packageManager
            val packageInfo = packageManager.getPackageInfo(requireActivity().packageName, 0)
            applicationVersion = packageInfo.versionName + "." + packageInfo.versionCode
        }
        catch (e: Exception) { }
        RequestTIM.instance.makeLoginRequestTIM(
            launcherEntity.login, launcherEntity.password, AndroidInfo.info, applicationVersion,
            object :  ITeamCallback<LoginRespond> {
                override fun onSuccess(data: LoginRespond) {

                    // session_guid must parse as a UUID, and agent_id feeds both the numeric
                    // agentId and the GUID userId.
                    launcherEntity.sessionId = UUID.fromString(data.serverParam.session_guid)
                    userEntity.userId = GUID.fromInt(data.serverParam.agent_id)
                    userEntity.agentId = data.serverParam.agent_id
                    val name = data.serverParam.agent_name
                    // The first whitespace-separated word is the last name and the rest of the
                    // string is the first name. "Doe Jane Ann" gives lastName "Doe" and firstName
                    // "Jane Ann"; a single word "Doe" gives firstName "Doe" and an empty lastName.
                    val words = name.split(Regex("\\p{Space}")).toTypedArray()
                    if (words.size >= 2) {
                        userEntity.lastName = words[0]
                        userEntity.firstName = data.serverParam.agent_name.substring(words[0].length + 1)
                    } else {
                        userEntity.firstName = data.serverParam.agent_name
                        userEntity.lastName = ""
                    }

                    // подгружаем конфигурации
                    RequestTIM.instance.requestConfigurationsTIM(launcherEntity.sessionId, userEntity,EConfigType.ctAll,
                        object :  ITeamCallback<UserEntity> {
                        // The outer callback receives the userEntity filled in above; the data
                        // argument from the configuration request is not used.
                        override fun onSuccess(data: UserEntity) { result.onSuccess(userEntity) }
                        override fun onError(error: ErrResult?) { result.onError(error) }
                    })
                }
                override fun onError(error: ErrResult?) { result.onError(error) }
            }
        )
    }

    private fun hideKeyboard() {
        val view = requireActivity().currentFocus
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        if (view != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
