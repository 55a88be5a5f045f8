/*
 * Seek callback: converts the value to Int, moves the MediaPlayer to that position, then passes
 * the same progress to setAudioProgress.
 */
package ui.paperinfo

import android.media.MediaPlayer

class MediaSeekAction(
    private val mediaPlayer: MediaPlayer,
    private val controller: PaperInfoMainViewModel,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val progress = (value as Number).toInt()
        mediaPlayer.seekTo(progress)
        controller.setAudioProgress(controller.changeAudioStatus, progress)
    }
}
