/*
 * Sets the held Compose boolean state to false on every call.
 */
package app.calrario

import androidx.compose.runtime.MutableState

class ClearFlagLambda(
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
