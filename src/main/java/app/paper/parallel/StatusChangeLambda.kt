/*
 * Audio controller callback that passes the question id, the playing flag and the captured player
 * on to playQuesAudio.
 */
package app.paper.parallel

import android.media.MediaPlayer
import com.callalio.common.bean.kt.AudioControllerStatus

class StatusChangeLambda(private val viewModel: ParallelPaperViewModel, private val player: MediaPlayer) : (Int, Boolean, AudioControllerStatus) -> Unit {
    override fun invoke(questionId: Int, playing: Boolean, status: AudioControllerStatus) {
        viewModel.playQuesAudio(questionId, playing, player)
    }
}
