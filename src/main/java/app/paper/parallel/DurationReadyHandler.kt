/*
 * Player callback that stores the player's duration into the view model's audioStatus state.
 */
package app.paper.parallel

import android.media.MediaPlayer

internal class DurationReadyHandler(private val viewModel: ParallelPaperViewModel) : (MediaPlayer) -> Unit {
    override fun invoke(player: MediaPlayer) = viewModel.setAudioDuration(viewModel.audioStatus, player.duration)
}
