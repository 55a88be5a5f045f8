package app.obledex.knowledge

import android.media.MediaPlayer
import app.io.ViewUtilsBase
import kotlinx.coroutines.CoroutineScope

// Reports the player position every 200 ms while the audio is playing.
class AudioPositionPoller(val model: ObleDexTrainingViewModel, val player: MediaPlayer) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Checked again after each 200 ms wait, so the loop can run up to 200 ms after playing
        // becomes false.
        while (model.audioStatus.value.playing) {
            model.updateAudioProgress(model.audioStatus, player.currentPosition)
            ViewUtilsBase.delay(200L)
        }
    }
}
