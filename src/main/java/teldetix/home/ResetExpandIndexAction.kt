/*
 * Callback that resets the shared expand index to -1, the reset value the other actions use.
 */
package teldetix.home

import androidx.compose.runtime.MutableState

class ResetExpandIndexAction(
    private val expandIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        expandIndex.value = -1
    }
}
