/*
 * Seeks the player to the requested position, then records that same position as progress in
 * changeAudioStatus.
 */
package app.paper.parallel

import android.media.MediaPlayer

class SeekLambda(private val player: MediaPlayer, private val viewModel: ParallelPaperViewModel) : (Int) -> Unit {
    override fun invoke(position: Int) {
        player.seekTo(position)
        viewModel.setAudioProgress(viewModel.changeAudioStatus, position)
    }
}
