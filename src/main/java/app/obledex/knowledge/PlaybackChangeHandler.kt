/*
 * Routes the three-argument audio callback to playChangeAudio with the held player, passing the
 * index and flag on unchanged.
 */
package app.obledex.knowledge

import android.media.MediaPlayer
import com.callalio.common.bean.kt.AudioControllerStatus

class PlaybackChangeHandler(
    private val controller: ObleDexTrainingViewModel,
    private val player: MediaPlayer,
) : (Int, Boolean, AudioControllerStatus) -> Unit {
    override fun invoke(index: Int, flag: Boolean, status: AudioControllerStatus) {
        controller.playChangeAudio(index, flag, player)
    }
}
