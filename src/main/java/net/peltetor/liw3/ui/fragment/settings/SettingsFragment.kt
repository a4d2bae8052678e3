package net.peltetor.liw3.ui.fragment.settings

import android.os.Bundle
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.RepositoryDB
import net.peltetor.liw3.ui.activity.MyGlobal
import net.peltetor.liw3.utils.PreferencesUtil

//SettingsFragment - PreferenceFragmentCompat.
class SettingsFragment : PreferenceFragmentCompat() {

    //метод creates preferences from XML resource
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // The category title is replaced at runtime. If the XML has no "SIMTile" key, this does
        // nothing.
        findPreference<PreferenceCategory>("SIMTile")?.let {
            it.title = App.instance.simString
        }

    }

    //метод вызывается, когда фрагмент останавливается. Вызывается всякий раз, когда фрагмент уже не визуален.
    //Переосновывается состояние локального пользователя.
    override fun onStop() {
        // This runs each time the fragment leaves the screen. The global user goes through
        // PreferencesUtil.updateSettings, is saved asynchronously with an empty callback, and is
        // stored back globally. Errors are only logged, and super.onStop() still runs.
        try {
            val user = MyGlobal.UserEntity_get()
            PreferencesUtil.updateSettings(user)
            RepositoryDB.asyncSaveUser(user) {}
            MyGlobal.UserEntity_set(user)
        }catch (e : Exception)
        {
            MLog.e("SettingsFragment.onDestroy()", e.message)
        }
        super.onStop()
    }

}
