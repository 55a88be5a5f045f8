/*
 * Routes the three-argument audio callback to playQuesAudio with the held player. It has the same
 * shape as PlaybackChangeHandler but calls playQuesAudio instead.
 */
package app.obledex.knowledge

import android.media.MediaPlayer
import com.callalio.common.bean.kt.AudioControllerStatus

class PlaybackSyncHandler(
    private val viewModel: ObleDexTrainingViewModel,
    private val player: MediaPlayer,
) : (Int, Boolean, AudioControllerStatus) -> Unit {
    override fun invoke(index: Int, flag: Boolean, status: AudioControllerStatus) {
        viewModel.playQuesAudio(index, flag, player)
    }
}
