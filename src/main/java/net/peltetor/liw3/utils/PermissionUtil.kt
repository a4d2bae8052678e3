/*
 * Works out which permissions declared in the app manifest are still not granted, drops those that
 * do not apply to the running Android version, and narrows the result to feature groups such as
 * phone calls or call log. Each group method calls getPermissionsToRequest, which reads the
 * requested permissions and their grant flags through getPackageInfo, then keeps only entries
 * listed in that group. Both group methods refill and return the one shared mandatoryPermissions
 * list, so a later call clears and rewrites a list an earlier caller may still hold. It also
 * checks Google Play services availability.
 */
package net.peltetor.liw3.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import net.peltetor.liw3.connComon.MLog

object PermissionUtil {
    /**
     * Prefix for log tags written by getPermissionsToRequest.
     */
    val cls = "PermissionUtil"

    /*** Разрешения необходимые только если в приложении используется данная функциональность.        *
     **********************************************************************************************/
    val optionalPermissions =
        listOf(
            "com.google.android.providers.gsf.permission.READ_GSERVICES",
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    /*** разрешения, которые запрашиваются при активации определённых функций. таких как сканирование штрих-кодов или работы с файлами.  */
    val mandatoryPermissionsBarcode = listOf(Manifest.permission.CAMERA)

    val mandatoryPermissionsCamera =  // разрешение на доступ к изображениям и видео, может быть запрошено в зависимости от версии Android
        listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    /*** получение статуса телефонной связи и выполнение телефонных звонков. */
    val mandatoryPermissionsCallPhone =
        listOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
        )

    /*** чтение списка контактов и журнала вызовов устройства */
    val mandatoryPermissionsCallPhoneLog =
        listOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG
        )

    /*** общий список не выданных разрешений, заполняемый методами getNotGranted...Permissions */
    val mandatoryPermissions = mutableListOf<String>()

    /**
     * GET_PERMISSIONS is needed so that requestedPermissions and requestedPermissionsFlags are
     * filled in on the returned PackageInfo.
     */
    private fun getPackageInfo(activity: Activity): PackageInfo {
        return activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
    }

    /**
     * Returns the not-granted permissions that belong to the phone-call group, in manifest order;
     * for example, not-granted [CAMERA, CALL_PHONE] gives [CALL_PHONE], and an empty result means
     * the group is fully granted.
     */
    fun getNotGrantedCallPhonePermissions(activity: Activity): List<String> {
        val permissionsNotGranted = getPermissionsToRequest(activity)
        // Clearing first keeps entries from a previous group call out of this result, because both
        // group methods write into the same list.
        mandatoryPermissions.clear()
        for (permission in permissionsNotGranted) {
            if (mandatoryPermissionsCallPhone.contains(permission)) {
                mandatoryPermissions.add(permission)
            }
        }
        return mandatoryPermissions
    }

    /**
     * Same filtering as the phone-call method but against the contacts and call log group, sharing
     * and overwriting the same result list.
     */
    fun getNotGrantedCallPhoneLogPermissions(activity: Activity): List<String> {
        val permissionsNotGranted = getPermissionsToRequest(activity)
        mandatoryPermissions.clear()
        for (permission in permissionsNotGranted) {
            if (mandatoryPermissionsCallPhoneLog.contains(permission)) {
                mandatoryPermissions.add(permission)
            }
        }
        return mandatoryPermissions
    }

    /**
     *  Список не выданных разрешений из манифеста, отфильтрованный по версии Android */
    fun getPermissionsToRequest(activity: Activity): List<String> {
        // Разрешения не требуются для API < 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 permissions are granted at install time, so nothing is reported as
            // missing.
            return emptyList()
        }
        val packageInfo = getPackageInfo(activity)
        val permissions: MutableList<String> = ArrayList()
        val info = packageInfo.requestedPermissions
        // requestedPermissionsFlags is indexed in step with requestedPermissions; a zero GRANTED
        // bit at index i means the permission at index i is still missing.
        for (i in info.indices) {
            // Если разрешение не активировано — добавляем его в список
            if (packageInfo.requestedPermissionsFlags[i] and PackageInfo.REQUESTED_PERMISSION_GRANTED == 0) {
                permissions.add(info[i])
            }
        }
        // Фильтруем список разрешений в зависимости от версии Android
        val filtered =
            permissions.filter { permission ->
                when (permission) {
                    "android.permission.POST_NOTIFICATIONS" -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    "android.permission.READ_PHONE_NUMBERS" -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    "android.permission.FOREGROUND_SERVICE" -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    "android.permission.READ_EXTERNAL_STORAGE" -> Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    "android.permission.READ_MEDIA_IMAGES" -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    "android.permission.READ_MEDIA_VIDEO" -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    "android.permission.WRITE_EXTERNAL_STORAGE" -> Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    "android.permission.ACCESS_BACKGROUND_LOCATION" -> false
                    else -> true
                }
            }
        // logging not_granted permission
        filtered.forEach { permission ->
            MLog.e("$cls.getPermissionsToRequest() NOT_GRANTED", permission)
        }
        // Example on API 33: READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are dropped while
        // READ_MEDIA_IMAGES stays; ACCESS_BACKGROUND_LOCATION is dropped on every version, and
        // names not in the list always pass.
        return filtered
    }

    /**
     * Returns true only when the availability code is SUCCESS; every other code, user-resolvable
     * or not, yields false.
     */
    fun isGooglePlayServicesInstalled(context: Context): Boolean {
        val api = GoogleApiAvailability()
        val code = api.isGooglePlayServicesAvailable(context)
        if (code == ConnectionResult.SUCCESS) {
            return true
        } else if (api.isUserResolvableError(code)) {
            val msg = api.getErrorString(code)
        }
        return false
    }
}
