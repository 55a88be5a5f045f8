package ui.paperinfo

import android.media.MediaPlayer
import kotlinx.coroutines.delay

class PlaybackProgressLoop(
    private val statusHolder: PaperInfoMainViewModel,
    private val player: MediaPlayer
) {

    // Pushes the player position into the view model every 200 ms while audio is playing
    suspend operator fun invoke() = run()

    suspend fun run() {
        // Rechecked on every pass, so once playing turns false the loop ends within one delay.
        while (statusHolder.changeAudioStatus.value.playing) {
            statusHolder.updateAudioProgress(statusHolder.changeAudioStatus, player.currentPosition)
            delay(200L)
        }
    }
}
