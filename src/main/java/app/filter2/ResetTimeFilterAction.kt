package app.filter2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import Oooo00o.o0OO0O0_2
import Oooo00o.o0OOooO0_2
import Oooo00o.OooO0O0

private class ResetTimeFilterAction(
    private val filterController: o0OO0O0_2,
    private val scope: CoroutineScope,
    private val subjectState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // The subject is always reset. The time reset is launched only when the controller is not
        // Hidden, and invoke returns without waiting.
        subjectState.value = -1
        if (filterController.OooO0O0() != o0OOooO0_2.Hidden) {
            scope.launch { resetTimeFilter(filterController) }
        }
    }
}
