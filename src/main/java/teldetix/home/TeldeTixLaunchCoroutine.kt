@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package teldetix.home

import Oooo00o.o0OO0O0_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TeldeTixLaunchCoroutine(
    private val scope: CoroutineScope,
    private val pageState: MutableState<Int>,
    private val loader: o0OO0O0_2
) {
    fun start() {
        // The page becomes 2 before launching; the two loader calls then run in order.
        pageState.value = 2
        scope.launch {
            loader.OooO0Oo()
            loader.OooO0o()
        }
    }
}
