@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package teldetix.home

import Oooo00o.o0OO0O0_2
import Oooo00o.o0OOooO0_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HiddenStatusAction(
    private val loadState: o0OO0O0_2,
    private val scope: CoroutineScope,
    private val expandIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Collapses the panel first. The coroutine launches only when the load state is not
        // already Hidden.
        expandIndex.value = -1
        if (loadState.OooO0O0() != o0OOooO0_2.Hidden) {
            scope.launch(block = LoadPaperFourthCoroutine(loadState))
        }
    }
}
