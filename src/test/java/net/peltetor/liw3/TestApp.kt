package net.peltetor.liw3

import android.content.ComponentName
import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric runs this in place of App (its "Test" + name rule). Robolectric answers bindService with a null
 * binder, so App's Room database, built with multi-instance invalidation, would get no service: the host is
 * given Room's own service to hand out, as Android would, and App.onCreate then runs unchanged.
 * Retrofit answers on Android's main thread only where the VM is named Dalvik, which Robolectric's JVM is not:
 * its platform is chosen once, here, as on a phone.
 */
class TestApp : App() {
    override fun onCreate() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, MultiInstanceInvalidationService::class.java),
            Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent())
        )
        super.onCreate()
    }
}
