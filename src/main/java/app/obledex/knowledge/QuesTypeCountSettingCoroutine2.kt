package app.obledex.knowledge

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.foundation.gestures.detectTapGestures

// Marks the press, then on tap clears it and advances the count, capped at maxCount; a press that a
// scroll or drag cancels clears it without counting.
suspend fun PointerInputScope.loadQuesTypeCount(
    loading: MutableState<Boolean>,
    onApiError: () -> Unit,
    maxCount: Int,
    onCountChanged: (Int) -> Unit,
    questionCount: MutableState<Int>
) {
    detectTapGestures(
        onPress = {
            loading.value = true
            if (!tryAwaitRelease()) loading.value = false
        },
        onTap = {
            loading.value = false
            if (questionCount.value > 100) {
                // Checked before the increment, so the error fires once the stored count is
                // already above 100, and the increment still runs.
                onApiError()
            }
            questionCount.value = minOf(questionCount.value + 1, maxCount)
            onCountChanged(questionCount.value)
        }
    )
}
