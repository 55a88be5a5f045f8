/*
 * Adapts a status-change callback into a one-argument Boolean callback, fixing the question id and
 * audio status it passes along.
 */
package app.ixrerix

import com.callalio.common.bean.kt.AudioControllerStatus

internal class AudioStatusToggle(
    private val onStatusChange: (Int, Boolean, AudioControllerStatus) -> Unit,
    private val questionId: Int,
    private val audioStatus: AudioControllerStatus
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onStatusChange(questionId, value, audioStatus)
    }
}
