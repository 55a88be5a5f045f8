/*
 * Three-argument playback callback that forwards the index and flag, together with the player it
 * holds, to the view model's question-audio playback.
 */
package ui.paperinfo

import android.media.MediaPlayer
import com.callalio.common.bean.kt.AudioControllerStatus

internal class PlaybackStateAction(
    private val viewModel: PaperInfoMainViewModel,
    private val player: MediaPlayer,
) : Function3<Int, Boolean, AudioControllerStatus, Unit> {
    override fun invoke(index: Int, flag: Boolean, status: AudioControllerStatus) {
        viewModel.playQuesAudio(index, flag, player)
    }
}
