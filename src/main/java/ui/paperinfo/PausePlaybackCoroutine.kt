/*
 * Pauses a player that is playing and clears the playing flag in both audio states; a stopped
 * player is left alone.
 */
package ui.paperinfo

import android.media.MediaPlayer

internal fun pausePlayback(player: MediaPlayer, viewModel: PaperInfoMainViewModel) {
    if (player.isPlaying) {
        player.pause()
        viewModel.changeAudioStatus.value = viewModel.changeAudioStatus.value.copy(playing = false)
        viewModel.audioStatus.value = viewModel.audioStatus.value.copy(playing = false)
    }
}
