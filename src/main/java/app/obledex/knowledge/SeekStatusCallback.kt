/*
 * Adapts a three-argument audio callback to a Boolean one. It fixes the position and status given
 * at construction, so only the flag varies per call.
 */
package app.obledex.knowledge

import com.callalio.common.bean.kt.AudioControllerStatus

class SeekStatusCallback(
    private val callback: (Int, Boolean, AudioControllerStatus) -> Unit,
    private val position: Int,
    private val status: AudioControllerStatus,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(position, value, status)
    }
}
