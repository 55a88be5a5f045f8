/*
 * Callback that resets the expand index to -1 and the flag to false through setExpandIndex and
 * setFlag.
 */
package teldetix.home

import androidx.compose.runtime.MutableState

class ResetSelectionAction(
    private val expandIndex: MutableState<Int>,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setExpandIndex(expandIndex, -1)
        setFlag(flag, false)
    }
}
