/*
 * Plays a 300 ms pulse animation on the pressed view, then a 150 ms beep. One ToneGenerator is
 * created lazily and reused for every later press.
 */
package net.peltetor.liw3.controls

import android.media.AudioManager
import android.media.ToneGenerator
import android.view.View

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

object ButtonAnimation {

    /**
     * Null until the first press, then shared by all later calls.
     */
    private var toneGenerator: ToneGenerator? = null

    @JvmStatic
    fun pressButtonPulse(view: View) {
        YoYo.with(Techniques.Pulse).duration(300).playOn(view)

        // короткий звуковой сигнал длиной 150 мс
        try {
            // If creating or playing the tone throws, the error is caught here and the animation
            // still runs.
            val tg = toneGenerator ?: ToneGenerator(
                AudioManager.STREAM_MUSIC,
                40
            ).also { toneGenerator = it }
            tg.startTone(44, 150)
        }catch (e : Throwable){}
    }
}
