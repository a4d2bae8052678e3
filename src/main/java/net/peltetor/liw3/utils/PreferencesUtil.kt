/*
 * Loads user settings from the default SharedPreferences into a UserEntity. Map type and
 * navigation app are stored as numeric strings; when either is missing, a default is picked from
 * the device locale country and saved back, so later runs keep it even if the locale changes. The
 * display and behaviour flags default to true when absent. Any exception is logged and ends the
 * update, leaving later fields with their previous values.
 */
package net.peltetor.liw3.utils

import android.util.Log
import androidx.preference.PreferenceManager
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.MapTypes
import java.util.Locale

class PreferencesUtil {
    companion object {
        fun updateSettings(userEntity: UserEntity) {
            try {
                // Загрузка настроек из SharedPreferences
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance)
                val locale = Locale.getDefault()
                val countryCode = locale.country.uppercase()

                val mapTypeIsSet: String = sharedPreferences.getString("us_mapType", "")!!
                // Example: no stored value and country "RU" gives "1", any other country gives
                // "0"; a stored "0" is used as is, whatever the locale.
                val mapType = if (mapTypeIsSet == "") if (countryCode == "RU") "1" else "0" else mapTypeIsSet
                if (mapTypeIsSet == "") sharedPreferences.edit().putString("us_mapType", mapType).apply()
                // A stored value that is not a number makes toInt throw, which goes to the catch
                // block and skips every setting below.
                userEntity.mapType = MapTypes.fromInt(mapType.toInt())

                val navApp: String = sharedPreferences.getString("us_navigation_app", "")!!
                val navType = if (navApp == "") if (countryCode == "RU") "1" else "0" else navApp
                if (navApp == "") sharedPreferences.edit().putString("us_navigation_app", navType).apply()
                userEntity.navType = MapTypes.fromInt(navType.toInt())

                // Each missing key defaults to true, so a fresh install shows all task list
                // columns and enables all these options.
                userEntity.taskCodeListShow = sharedPreferences.getBoolean("us_taskCodeListShow", true)
                userEntity.taskClientListShow = sharedPreferences.getBoolean("us_taskClientListShow", true)
                userEntity.taskPhoneListShow = sharedPreferences.getBoolean("us_taskPhoneListShow", true)
                userEntity.taskCommentListShow = sharedPreferences.getBoolean("us_taskCommentListShow", true)
                userEntity.taskAddressListShow = sharedPreferences.getBoolean("us_taskAddressListShow", true)
                userEntity.taskPlanTimeListShow = sharedPreferences.getBoolean("us_taskPlanTimeListShow", true)
                userEntity.taskWindowTimeListShow = sharedPreferences.getBoolean("us_taskWindowTimeListShow", true)
                userEntity.writeLog = sharedPreferences.getBoolean("us_writeLog", true)
                userEntity.filterBySpeedDiff = sharedPreferences.getBoolean("us_filterBySpeedDiff", true)
                userEntity.stopExchangeOnClose = sharedPreferences.getBoolean("us_stopExchangeOnClose", true)
                userEntity.stopLocationOnClose = sharedPreferences.getBoolean("us_stopLocationOnClose", true)
            } catch (e: Exception) {
                // The message names updatePreferences although the method is updateSettings.
                Log.e("LAA", "PreferencesUtil.updatePreferences() ${e.message}")
            }
        }
    }
}
