package app.ixrerix

import com.callalio.common.bean.kt.AudioControllerStatus

/** A question row's play button (QuestionListItem): reports the row's index, the new playing state and its status. */
class PublishViewModel(
    private val onAudioStatusChange: (Int, Boolean, AudioControllerStatus) -> Unit,
    private val index: Int,
    private val status: AudioControllerStatus
) : (Boolean) -> Unit {
    override fun invoke(playing: Boolean) = onAudioStatusChange(index, playing, status)
}
