/*
 * Player callback that stores the player's duration into the view model's changeAudioStatus state.
 */
package app.paper.parallel

import android.media.MediaPlayer

internal class DurationChangedHandler(
        private val viewModel: ParallelPaperViewModel
) : (MediaPlayer) -> Unit {
    override fun invoke(player: MediaPlayer) =
            viewModel.setAudioDuration(viewModel.changeAudioStatus, player.duration)
}
