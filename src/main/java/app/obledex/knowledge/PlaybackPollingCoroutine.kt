/*
 * Writes player.currentPosition into changeAudioStatus every 200 ms for as long as that status
 * reports playing. The check runs before each update, and cancelling the calling coroutine stops
 * the loop at delay.
 */
package app.obledex.knowledge

import android.media.MediaPlayer
import kotlinx.coroutines.delay

class PlaybackPollingCoroutine(
    private val viewModel: ObleDexTrainingViewModel,
    private val player: MediaPlayer,
) {
    suspend operator fun invoke() {
        while (viewModel.changeAudioStatus.value.playing) {
            viewModel.updateAudioProgress(viewModel.changeAudioStatus, player.currentPosition)
            delay(200)
        }
    }
}
