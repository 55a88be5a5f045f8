/*
 * Seeks the held player to the position, then records it as audio progress so the shown value
 * matches.
 */
package ui.paperinfo

import android.media.MediaPlayer

internal class SeekAction(
    private val player: MediaPlayer,
    private val viewModel: PaperInfoMainViewModel,
) : Function2<Int, Int, Unit> {
    override fun invoke(unused: Int, position: Int) {
        player.seekTo(position)
        viewModel.setAudioProgress(viewModel.audioStatus, position)
    }
}
