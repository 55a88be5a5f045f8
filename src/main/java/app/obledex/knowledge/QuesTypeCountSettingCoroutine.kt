/*
 * Turns presses and taps on a pointer input scope into count changes. A press sets the flag. A
 * completed tap clears it, lowers the count by one with a floor of 1, and reports the new value.
 * The call suspends inside detectTapGestures for as long as the surrounding pointer input keeps it
 * running.
 */
package app.obledex.knowledge

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

object QuesTypeCountSettingCoroutine {
    class DecreaseCountAction(private val maxCount: Int, private val onCountChange: (Int) -> Unit,
                              private val countState: MutableState<Int>, private val showFlag: MutableState<Boolean>) {
        operator fun invoke(next: Offset) {
            // A tap lowers the count, never below 1.
            if (countState.value <= maxCount) {
                showFlag.value = false
                countState.value = maxOf(countState.value - 1, 1)
                onCountChange(countState.value)
            }
        }
    }

    class ShowFlagCoroutine(private val showFlag: MutableState<Boolean>) {
        suspend operator fun invoke(context: PressGestureScope, next: Offset) {
            showFlag.value = true
        }
    }

    suspend operator fun invoke(
        scope: PointerInputScope,
        maxCount: Int,
        onCountChange: (Int) -> Unit,
        showFlag: MutableState<Boolean>,
        countState: MutableState<Int>,
    ) {
        val showFlagAction = ShowFlagCoroutine(showFlag)
        val decreaseCountAction = DecreaseCountAction(maxCount, onCountChange, countState, showFlag)
        scope.detectTapGestures(
            onPress = { next -> showFlagAction(this, next) },
            onTap = { next -> decreaseCountAction(next) },
        )
    }
}
