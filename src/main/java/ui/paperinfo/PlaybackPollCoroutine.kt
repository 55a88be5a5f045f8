package ui.paperinfo

import android.media.MediaPlayer
import kotlinx.coroutines.delay

// Updates the audio progress every 200 ms while playback is running
internal suspend fun pollPlayback(viewModel: PaperInfoMainViewModel, player: MediaPlayer) {
    // The flag is checked before each update, so the loop stops within one 200 ms delay after
    // playing turns false.
    while (viewModel.audioStatus.value.playing) {
        viewModel.updateAudioProgress(viewModel.audioStatus, player.currentPosition)
        delay(200)
    }
}
