package app.paper.parallel

import android.media.MediaPlayer
import kotlinx.coroutines.delay

// Pushes the player position every 200 ms while audio is playing.
internal suspend fun playbackPositionLoop(
    viewModel: ParallelPaperViewModel,
    player: MediaPlayer,
) {
    // The playing flag is checked again on every tick, so clearing it ends the loop within about
    // 200 ms.
    while (viewModel.changeAudioStatus.value.playing) {
        viewModel.updateAudioProgress(viewModel.changeAudioStatus, player.currentPosition)
        delay(200)
    }
}
