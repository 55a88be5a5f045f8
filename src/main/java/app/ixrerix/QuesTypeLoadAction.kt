package app.ixrerix

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class QuesTypeLoadAction(
    private val loadingState: MutableState<Boolean>,
    private val onDone: () -> Unit
) {
    /**
     * Loading shows while pressed; only a completed tap runs onDone and clears it, and a press
     * that a scroll or drag cancels clears it without onDone.
     */
    suspend fun PointerInputScope.loadQuesType() {
        detectTapGestures(
            onPress = {
                loadingState.value = true
                if (!tryAwaitRelease()) loadingState.value = false
            },
            onTap = {
                onDone()
                loadingState.value = false
            }
        )
    }
}
