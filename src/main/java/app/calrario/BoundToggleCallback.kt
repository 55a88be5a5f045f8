/*
 * Adapts a three-argument toggle callback to one argument by binding the index and status and
 * casting the value to Boolean.
 */
package app.calrario

import com.callalio.common.bean.kt.AudioControllerStatus

class BoundToggleCallback(
    private val callback: (Int, Boolean, AudioControllerStatus) -> Unit,
    private val arg0: Int,
    private val arg2: AudioControllerStatus
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        callback(arg0, value as Boolean, arg2)
    }
}
