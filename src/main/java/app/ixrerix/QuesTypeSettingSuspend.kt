/*
 * Pointer-input handler for a setting button. A press sets visibleState true, and a completed tap
 * sets it false and then calls onSelected.
 */
package app.ixrerix

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class QuesTypeSettingSuspend(
    private val visibleState: MutableState<Boolean>,
    private val onSelected: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        // A cancelled press leaves visibleState true, since only onTap resets it.
        p1.detectTapGestures(onTap = {
            visibleState.value = false
            onSelected()
        }, onPress = {
            visibleState.value = true
        })
    }
}
