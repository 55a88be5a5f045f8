@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.entranceexam

import Oooo00o.o0OO0O0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchFilterTask(
    val scope: CoroutineScope,
    val action: o0OO0O0_2
) : () -> Unit {
    /**
     * Every call launches a new coroutine; repeated calls are not merged.
     */
    override fun invoke() {
        scope.launch {
            LaunchFilterCoroutine(action)
        }
    }
}
