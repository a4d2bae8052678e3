package net.peltetor.liw3.utils

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

import kotlin.math.PI
import kotlin.math.sin

import net.peltetor.liw3.connComon.MLog

/**
 * Plays a short beep: a sine tone of the given frequency in Hz, whose 16-bit peak amplitude is
 * volume (0..32767), for DURATION_MS.
 */
class SoundUtils {
    private val sampleRate = 8000

    fun makeSound(frequency: Double, volume: Int) {
        val samples = ShortArray(sampleRate * DURATION_MS / 1000)
        val amplitude = volume.coerceIn(0, Short.MAX_VALUE.toInt())
        for (i in samples.indices)
            samples[i] = (amplitude * sin(2 * PI * frequency * i / sampleRate)).toInt().toShort()
        Thread {
            try {
                @Suppress("DEPRECATION")
                val track = AudioTrack(
                    AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, samples.size * 2, AudioTrack.MODE_STATIC
                )
                track.write(samples, 0, samples.size)
                track.play()
                Thread.sleep(DURATION_MS.toLong())
                track.release()
            } catch (e: Exception) {
                MLog.e("SoundUtils.makeSound()", e.message)
            }
        }.start()
    }

    companion object {
        const val DURATION_MS = 150
    }
}
