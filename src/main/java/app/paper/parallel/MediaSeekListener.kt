/*
 * Moves the player to the second argument's position and records that progress on the view model's
 * audio status; the first argument is ignored.
 */
package app.paper.parallel

import android.media.MediaPlayer

class MediaSeekListener(
    private val player: MediaPlayer,
    private val viewModel: ParallelPaperViewModel
) : (Int, Int) -> Unit {
    override fun invoke(ignored: Int, progress: Int) {
        player.seekTo(progress)
        viewModel.setAudioProgress(viewModel.audioStatus, progress)
    }
}
