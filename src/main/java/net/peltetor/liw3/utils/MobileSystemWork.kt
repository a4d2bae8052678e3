/*
 * Small device helpers: checks whether a string parses as a base-10 Int, checks whether external
 * storage is mounted, and builds the app's version label.
 */
package net.peltetor.liw3.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Environment

object MobileSystemWork {

    fun isInteger(s: String): Boolean {
        return try {
            Integer.parseInt(s)
            true
        } catch (nfe: NumberFormatException) {
            false
        } catch (npe: NullPointerException) {
            false
        }
    }


    // перевірка на існування SD-карти
    fun isExistSDCard(): Boolean {
        // Only MEDIA_MOUNTED counts, so read-only storage returns false.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    fun getVersionName(context:Context): String {
        var version = ""
        try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

            // Produces a label such as "1.4.2 (42)". If the package lookup fails, the empty string
            // is returned.
            version = packageInfo.versionName + " (" + packageInfo.versionCode + ")"
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return version;
    }

}
