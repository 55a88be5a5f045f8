/*
 * Suspends for two seconds when invoked, then clears the given visibility state to hide a hint.
 */
package teldetix.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class TeldeTixHintTimer(private val hintVisible: MutableState<Boolean>) {
    suspend operator fun invoke() {
        delay(2000)
        hintVisible.value = false
    }
}
