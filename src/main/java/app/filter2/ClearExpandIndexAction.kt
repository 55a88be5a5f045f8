/*
 * Action that writes -1 into the given expand-index state when invoked.
 */
package app.filter2

import androidx.compose.runtime.MutableState

class ClearExpandIndexAction(
    private val expandIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        expandIndex.setIntState(-1)
    }
}
