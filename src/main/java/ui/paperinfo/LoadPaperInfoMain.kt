@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.paperinfo

import Oooo00o.OooO0Oo
import Oooo00o.o0OO0O0_2

/**
 * 在协程中调用状态对象的挂起方法
 */
suspend fun loadPaperInfoMain(state: o0OO0O0_2) {
    // Suspends until state.OooO0Oo() returns, so callers must run inside a coroutine.
    state.OooO0Oo()
}
