package app.paper.parallel

import android.media.MediaPlayer
import app.io.ViewUtilsBase

// Publishes the player position every 200 ms while audio is playing
suspend fun playbackProgressLoop(viewModel: ParallelPaperViewModel, player: MediaPlayer) {
    // The flag is re-read on each pass, so clearing playing ends the loop within about one 200 ms
    // delay.
    while (viewModel.audioStatus.value.playing) {
        viewModel.updateAudioProgress(viewModel.audioStatus, player.currentPosition)
        ViewUtilsBase.delay(200)
    }
}
