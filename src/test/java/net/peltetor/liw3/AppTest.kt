package net.peltetor.liw3

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun onCreateOpensTheRoomDatabase() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, App.instance)
        assertTrue(app.appDatabase.openHelper.writableDatabase.isOpen)
    }
}
