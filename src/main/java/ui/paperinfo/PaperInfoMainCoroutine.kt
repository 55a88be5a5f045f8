@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.paperinfo

import Oooo00o.OooO0Oo
import Oooo00o.o0OO0O0_2
import kotlinx.coroutines.CoroutineScope

class PaperInfoMainCoroutine(
    private val source: o0OO0O0_2,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the call runs in the launching coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        source.OooO0Oo()
    }
}
