/*
 * Holds process-wide session state in a companion object: the current user, a load timestamp, a
 * fast-update flag, two list positions and a file loader. Setting a user pushes it into the
 * logging name, the task status colours and the map initializer. clear() resets only the user, the
 * timestamp and the flag. UserEntity_get throws when no user is set, so isEmpty() is the check to
 * make first. test() runs a chain of blocking and suspending demo steps on an IO coroutine.
 */
package net.peltetor.liw3.ui.activity

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.peltetor.liw3.App
import net.peltetor.liw3.connComon.MLog
import net.peltetor.liw3.connComon.entity.UserEntity
import net.peltetor.liw3.connComon.enums.TaskStatus
import net.peltetor.liw3.service.MyFiles.MyLoadFile

class MyGlobal {
    companion object {
        /**
         * Changed only through UserEntity_set; null means no session, which isEmpty reports and
         * UserEntity_get rejects with an exception.
         */
        private var userEntity: UserEntity? = null

        @JvmStatic
        val dateLoaded: AtomicLong = AtomicLong(0L)

        @JvmStatic
        val fastUpdate: AtomicBoolean = AtomicBoolean(false)

        @JvmStatic
        val taskListPosition = AtomicInteger(0)

        val borseListPosition = AtomicInteger(0)

        var loadFile: MyLoadFile = MyLoadFile()

        @JvmStatic
        fun clear() {
            // taskListPosition, borseListPosition and loadFile keep their values through a clear.
            Log.d("LAA", "Очистили MyGlobal")
            UserEntity_set(null)
            dateLoaded.set(0L)
            fastUpdate.set(false)
        }

        @JvmStatic
        fun isEmpty(): Boolean {
            return userEntity == null
        }

        @JvmStatic
        fun UserEntity_set(user: UserEntity?) {
            if (user != null) {
                userEntity = user
                // The !! calls rely on userEntity having just been assigned a non-null user, and
                // each new user runs this whole setup again, including the map initialization with
                // the company key.
                MLog.name = userEntity!!.firstName
                TaskStatus.setColor(userEntity!!.company)
                App.instance.yandexMapInitializer.initialize(userEntity!!.company.yandexKey, App.instance.applicationContext)
                if (MLog.deb) MLog.d("MyGlobal.UserEntity_set()", "Включен режим отладки")
            } else {
                userEntity = null
                MLog.d("MyGlobal.UserEntity_set()", "userEntity=null")
            }
        }

        @JvmStatic
        fun UserEntity_get(): UserEntity {
            // Throws instead of returning null, so callers that may run before login must check
            // isEmpty() first.
            userEntity?.let {
                return it
            } ?: run {
                MLog.d("MyGlobal.UserEntity_get()", "userEntity==null")
                throw Exception("UserEntity_get() userEntity==null")
            }
        }

        @JvmStatic
        fun test() {
            // Each call creates a new scope that no lifecycle cancels, so the chain runs to its
            // end once started.
            CoroutineScope(Dispatchers.IO).launch {
                funct0()
            }
        }

        /**
         * Steps run strictly in order. funct1 and funct2 block the IO thread about one second
         * each. funct3 suspends until its inner coroutine has run funct4 for about five seconds.
         * funct5 then runs, so the chain takes about eight seconds.
         */
        suspend fun funct0() {
            funct1()
            funct2()
            funct3()
            funct5()
        }

        fun funct1() {
            Log.d("LAA", "funct1 start")
            Thread.sleep(1000)
            Log.d("LAA", "funct1 end")
        }

        fun funct2() {
            Log.d("LAA", "funct2 start")
            Thread.sleep(1000)
            Log.d("LAA", "funct2 end")
        }

        suspend fun funct3() = suspendCoroutine<Boolean> { continuation ->
            Log.d("LAA", "funct3 start")
            // The outer block returns right after this launch, so "funct3 end" can be logged while
            // funct4 still runs. The caller resumes only when resume(true) runs after funct4, and
            // resume must be called exactly once.
            CoroutineScope(Dispatchers.IO).launch {
                Log.d("LAA", "funct3 start---")
                funct4()
                Log.d("LAA", "funct3 end---")
                continuation.resume(true)
            }
            Log.d("LAA", "funct3 end")
        }
        fun funct4() {
            Log.d("LAA", "funct4 start")
            Thread.sleep(5000)
            Log.d("LAA", "funct4 end")
        }

        fun funct5() {
            Log.d("LAA", "funct5 start")
            Thread.sleep(1000)
            Log.d("LAA", "funct5 end")
        }
    }
}
