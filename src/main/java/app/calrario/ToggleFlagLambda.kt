/*
 * Flips the held Compose boolean state each time it is invoked.
 */
package app.calrario

import androidx.compose.runtime.MutableState

class ToggleFlagLambda(
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flag.value = !flag.value
    }
}
