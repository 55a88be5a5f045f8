/*
 * Passes a prepared player's duration, in milliseconds, to the view model for the current audio
 * status.
 */
package app.obledex.knowledge

import android.media.MediaPlayer

internal class MediaDurationListener2(private val playerState: ObleDexTrainingViewModel) :
    (MediaPlayer) -> Unit {
    override fun invoke(mp: MediaPlayer) {
        playerState.setAudioDuration(playerState.audioStatus, mp.duration)
    }
}
