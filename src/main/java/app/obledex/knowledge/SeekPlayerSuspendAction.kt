/*
 * Seeks the player to the second argument and records that value in audioStatus, not in
 * changeAudioStatus as SeekPlayerAction does.
 */
package app.obledex.knowledge

import android.media.MediaPlayer

class SeekPlayerSuspendAction(
    private val player: MediaPlayer,
    private val viewModel: ObleDexTrainingViewModel,
) : (Int, Int) -> Unit {
    override fun invoke(position: Int, duration: Int) {
        player.seekTo(duration)
        viewModel.setAudioProgress(viewModel.audioStatus, duration)
    }
}
