/*
 * Flips the held Boolean state each time it is invoked.
 */
package app.ixrerix

import androidx.compose.runtime.MutableState

internal class ToggleBooleanAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = flag.value.not()
    }
}
