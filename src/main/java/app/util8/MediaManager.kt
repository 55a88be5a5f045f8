package app.util8

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer

/**
 * Plays short prompt sounds through one shared player; a new sound stops the one playing.
 */
object MediaManager {
    private var player: MediaPlayer? = null

    @JvmStatic
    fun play(sound: AssetFileDescriptor, onCompletion: MediaPlayer.OnCompletionListener) {
        val mp = player ?: MediaPlayer().also { player = it }
        try {
            mp.reset()
            mp.setOnCompletionListener(onCompletion)
            mp.setDataSource(sound.fileDescriptor, sound.startOffset, sound.length)
            sound.close()
            mp.prepare()
            mp.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
