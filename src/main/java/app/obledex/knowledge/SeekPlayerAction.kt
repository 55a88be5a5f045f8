/*
 * Moves the player to the given position, then records the same value in changeAudioStatus so the
 * stored progress matches the seek at once.
 */
package app.obledex.knowledge

import android.media.MediaPlayer

class SeekPlayerAction(
    private val player: MediaPlayer,
    private val viewModel: ObleDexTrainingViewModel,
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        player.seekTo(progress)
        viewModel.setAudioProgress(viewModel.changeAudioStatus, progress)
    }
}
