/*
 * Playback control callback that forwards the position and playing flag to viewModel.playAudio
 * with the stored player; the status argument is ignored.
 */
package app.paper.parallel

import android.media.MediaPlayer
import com.callalio.common.bean.kt.AudioControllerStatus

internal class PlayerStatusHandler(
    private val viewModel: ParallelPaperViewModel,
    private val player: MediaPlayer,
) : (Int, Boolean, AudioControllerStatus) -> Unit {
    override fun invoke(position: Int, playing: Boolean, status: AudioControllerStatus) {
        viewModel.playAudio(position, playing, player)
    }
}
