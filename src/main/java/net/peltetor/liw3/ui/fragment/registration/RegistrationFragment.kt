/*
 * Shows a registration screen where the user types a company name and presses connect, which sends
 * a registration request through RequestLIW and, when that attempt calls back with failure,
 * through RequestTIM. Both attempts share one callback object whose behaviour depends on the
 * attempt number. A successful result is stamped with the company name, data source and attachment
 * folder, saved, and then the screen moves to login. The connect button stays disabled and the
 * progress views stay shown until a callback finishes its handling.
 */
package net.peltetor.liw3.ui.fragment.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.connComon.constant.Const
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connLiw.RequestLIW
import net.peltetor.liw3.connTim.RequestTIM
import net.peltetor.liw3.connTim.rest.ErrList
import net.peltetor.liw3.connTim.rest.ErrResult
import net.peltetor.liw3.connTim.rest.ITeamCallback
import net.peltetor.liw3.databinding.FragmentRegistrationBinding
import net.peltetor.liw3.entity.LauncherEntity
import net.peltetor.liw3.ui.NavigationLIW
import net.peltetor.liw3.utils.MobileFileWork
import net.peltetor.liw3.utils.MobileSystemWork

class RegistrationFragment : Fragment() {

    /**
     * Set in onCreateView and read later by the click handler and by both request callbacks, so it
     * must be assigned before any of them run.
     */
    private lateinit var binding: FragmentRegistrationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegistrationBinding.inflate(inflater, container, false)
        binding.tvError.visibility = View.VISIBLE

        binding.tvVersion.text = MobileSystemWork.getVersionName(requireContext())
        binding.tvAppName.text = "LIW Mobile Agent"

        binding.btnConnect.setOnClickListener {
            binding.regProgressBar.visibility = View.VISIBLE
            binding.regProgressBarText.visibility = View.VISIBLE
            binding.btnConnect.isEnabled = false

            makeRegistration(binding)
        }

        binding.etCompanyName.addTextChangedListener(object  : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The button is enabled for any non-empty text, so a name made only of spaces
                // enables it here, while the initial check below uses isNotBlank.
                binding.btnConnect.isEnabled = !TextUtils.isEmpty(binding.etCompanyName.text.toString())
            }
            override fun afterTextChanged(s: Editable) {}
        })
        // Covers text that is already present when the view is created, for example after
        // restoration, since the watcher only reacts to later edits.
        binding.etCompanyName.text?.let {
            binding.btnConnect.isEnabled = it.isNotBlank()
        }

        return binding.root
    }

    // Tries the LIW server first and falls back to TIM when that attempt fails
    private fun makeRegistration (binding: FragmentRegistrationBinding) {
        // Attempt 0 uses the LIW request. Its completion flag decides whether attempt 1, the TIM
        // request, runs at all.
        makeRegistration2(binding, 0) { ok ->
            if (!ok) {
                makeRegistration2(binding, 1) {}
            }
        }
    }

    private fun makeRegistration2 (binding: FragmentRegistrationBinding, tryRegistr:Int, onComplete: (Boolean) -> Unit) {
        try {
            val objCallback = object : ITeamCallback<UserEntity> {
                override fun onSuccess(userEntity: UserEntity) {
                    // The attempt number picks the data source: 0 gives LIW3_0 and 1 gives TM1_9.
                    // It is stored globally before being copied into the user.
                    App.instance.compilationProtocolFormat = if(tryRegistr == 0) DataSource.LIW3_0 else DataSource.TM1_9

                    userEntity.companyName = binding.etCompanyName.text.toString().trim()
                    userEntity.dataSource = App.instance.compilationProtocolFormat
                    userEntity.attachDir = MobileFileWork.getDirAttach(requireContext())
                    // Runs on the main dispatcher because, after the suspending save, the code
                    // touches views and starts navigation.
                    lifecycleScope.launch(Dispatchers.Main) {
                        val ok = RepositoryDB.suspSaveUser(userEntity)
                        if (ok) {
                            // The launcher is updated only when the save reports success. Its
                            // session is reset to the empty GUID constant, and the data server URL
                            // is taken from the returned user.
                            val launcher = LauncherEntity().getInstance(App.instance.applicationContext)
                            launcher.sessionId = Const.EMPTY_GUID
                            launcher.dataServerURL = userEntity.serverURL
                        }

                        // Credentials are checked and login is opened whether or not the save
                        // succeeded.
                        NavigationLIW.checkCredentials(requireActivity()) {}
                        binding.btnConnect.isEnabled = true
                        binding.regProgressBar.visibility = View.GONE
                        binding.regProgressBarText.visibility = View.GONE

                        binding.btnConnect.isEnabled = true
                        binding.regProgressBar.visibility = View.GONE
                        binding.regProgressBarText.visibility = View.GONE

                        val args = Bundle()
                        val arrNavigationCommands = intArrayOf(103)
                        // The command array is passed under this key to the login navigation.
                        args.putIntArray("net.peltetor.liw3.NAV_COMMAND_KEY", arrNavigationCommands)

                        NavigationLIW.moveToLogin(requireActivity(), args)

                        // Reporting true stops makeRegistration from starting the TIM attempt.
                        onComplete (true)
                    }
                }

                override fun onError(er: ErrResult) {
                    var showError = true
                    // Error 1031 on the first attempt stays silent, the TIM attempt follows
                    if (tryRegistr == 0) {
                        // The silent case applies only to attempt 0. In that case the progress
                        // views stay visible while the fallback runs.
                        if (er.code == 1031) {
                            showError = false
                        }
                    }

                    if (showError) {
                        Log.d("LAA", " makeRegistration2 error=" + tryRegistr)
                        binding.regProgressBar.visibility = View.GONE
                        binding.regProgressBarText.visibility = View.GONE
                        binding.tvError.text = er.description

                        binding.btnConnect.isEnabled = true
                        binding.regProgressBar.visibility = View.GONE
                        binding.regProgressBarText.visibility = View.GONE

                        // Replaces the raw description set above with text looked up in ErrList by
                        // code, which is also given the description.
                        binding.tvError.text = ErrList.getErrorDescriptionByCode(requireActivity(), er.code, er.description)
                    }
                    // False is reported for every error, so any first-attempt failure, shown or
                    // silent, starts the second attempt.
                    onComplete (false)
                }
            }

            // Both requests send the trimmed company name and share the same callback.
            if (tryRegistr == 0){
                RequestLIW.instance.makeRegistrationRequestLIW(
                        binding.etCompanyName.text.toString().trim(),
                        objCallback
                )
            }
            else {
                RequestTIM.instance.makeRegistrationRequestTIM(
                        binding.etCompanyName.text.toString().trim(),
                        objCallback
                )
            }
        } catch (e: Exception) {
            // An exception thrown while building or sending a request is only logged. onComplete
            // is not called in that case.
            Log.e("LAA", "FragmentRegistrationBinding.makeRegistration(): " + e.message)
        }
    }
}
