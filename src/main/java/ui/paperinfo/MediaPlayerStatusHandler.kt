package ui.paperinfo

import android.media.MediaPlayer
import com.callalio.common.bean.kt.AudioControllerStatus

/**
 * Forwards playback changes to [PaperInfoMainViewModel.playChangeAudio] on [target] with the bound [player].
 */
class MediaPlayerStatusHandler(
    private val target: PaperInfoMainViewModel,
    private val player: MediaPlayer
) : (Int, Boolean, AudioControllerStatus) -> Unit {
    override fun invoke(pId: Int, isUp: Boolean, status: AudioControllerStatus) {
        // status is not forwarded; only the id, the flag and the bound player reach the view
        // model.
        target.playChangeAudio(pId, isUp, player)
    }
}
