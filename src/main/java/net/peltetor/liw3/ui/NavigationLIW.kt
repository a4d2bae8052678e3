/*
 * Static helpers that move the main nav host to the task list, registration, free-registration or
 * login destination, passing a Bundle of arguments. Before login is shown, the request module's
 * API is rebuilt for the app's protocol format, using the stored data server URL. checkCredentials
 * reads the stored launcher flags to pick the route. When neither flag is set, it passes through
 * login into the task list and runs the caller's callback. Otherwise it stops at registration or
 * login. Each route puts a one-element int array under NAV_COMMAND_KEY.
 */
package net.peltetor.liw3.ui

import android.app.Activity
import android.os.Bundle

import androidx.navigation.Navigation

import net.peltetor.liw3.App
import net.peltetor.liw3.R
import net.peltetor.liw3.connComon.enums.DataSource
import net.peltetor.liw3.connLiw.RequestLIW
import net.peltetor.liw3.connTim.RequestTIM
import net.peltetor.liw3.entity.LauncherEntity

class NavigationLIW {
    companion object{

        /**
         * Every helper needs an activity that hosts nav_host_fragment_content_main;
         * findNavController throws IllegalStateException otherwise.
         */
        @JvmStatic
        fun moveToMainContent(activity: Activity, args: Bundle?) =
            Navigation.findNavController(
                activity, R.id.nav_host_fragment_content_main
            ).navigate(
                R.id.nav_task_list_fragment, args
            )

        @JvmStatic
        fun moveToRegistration(activity: Activity, args: Bundle?) =
            Navigation.findNavController(
                activity, R.id.nav_host_fragment_content_main
            ).navigate(
                R.id.nav_registration_fragment, args
            )

        @JvmStatic
        fun moveToFreeRegistration(activity: Activity, args: Bundle?) =
            Navigation.findNavController(
                activity, R.id.nav_host_fragment_content_main
            ).navigate(
                R.id.nav_free_registration_fragment, args
            )

        /**
         * The request module is rebuilt before navigating, so the login screen talks to the URL
         * stored at that moment.
         */
        @JvmStatic
        fun moveToLogin(activity: Activity, args: Bundle?) {
            controlRequestModule(activity)
            Navigation.findNavController(
                activity, R.id.nav_host_fragment_content_main
            ).navigate(
                R.id.nav_login_fragment, args
            )
        }

        /**
         * Any protocol format other than LIW3_0 selects the TIM client.
         */
        @JvmStatic
        private fun controlRequestModule(activity: Activity) {
            //确保在请求模块上的API才是正确的
            val launcher = LauncherEntity().getInstance(activity)
            if (
                App.instance.compilationProtocolFormat == DataSource.LIW3_0) {
                RequestLIW.instance.createApiLIW(
                    launcher.dataServerURL
                )
            } else {
                RequestTIM.instance.createApiTIM(
                    launcher.dataServerURL
                )
            }
        }

        @JvmStatic
        fun checkCredentials(activity: Activity, canStartDayInfo : ()->Unit ) {
            //Тут нужно проверить какие учетные данные
            // введены для россыпи.
            // если какие-то не введены, то можно сделать навигацию

            val launcher = LauncherEntity().getInstance(activity)
            // One Bundle is shared by the navigations on the first path; the second putIntArray
            // replaces 103 with 101 before moving to the task list.
            val args = Bundle()

            //если и логин и пароль нашлись, то идем авторизоваться
            if (!(launcher.isNeedRegistration || launcher.isNeedLogin)){
                args.putIntArray(
                    "net.peltetor.liw3.NAV_COMMAND_KEY", intArrayOf(103)
                )
                moveToLogin(activity, args)
                controlRequestModule(activity)
                launcher.isAutoLogin = true
                args.putIntArray(
                    "net.peltetor.liw3.NAV_COMMAND_KEY", intArrayOf(101)
                )
                moveToMainContent(activity, args)
                // The callback runs only on this path, after both navigations.
                canStartDayInfo.invoke()
                return
            }
            //если нет логина, то выводим пользователя на экран регистрации
            if (launcher.isNeedRegistration){
                args.putIntArray(
                    "net.peltetor.liw3.NAV_COMMAND_KEY", intArrayOf(102)
                )
                moveToRegistration(activity, args)
                return
            }

            //если нет пароля, то выводим пользователя на экран логина
            if (launcher.isNeedLogin){
                args.putIntArray(
                    "net.peltetor.liw3.NAV_COMMAND_KEY", intArrayOf(103)
                )
                moveToLogin(activity, args)
                return
            }
        }
    }

}
