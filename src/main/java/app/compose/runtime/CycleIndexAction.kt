/*
 * Advances the shared index by one and wraps past the last item back to zero; items must be
 * non-empty.
 */
package app.compose.runtime

import androidx.compose.runtime.MutableState

class CycleIndexAction(val index: MutableState<Int>, val items: Array<out Any>) : () -> Unit {
    override fun invoke() {
        index.value=(index.value + 1) % items.size
    }
}
