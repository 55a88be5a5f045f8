package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import composables.Composables
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Compose's runtime types and effects under the names the compiled entrance-exam pieces take them by.

typealias Applier<N> = androidx.compose.runtime.Applier<N>

typealias State<T> = androidx.compose.runtime.State<T>

object Effects {
    /** A LaunchedEffect keyed on [key]: [block] (a compiled suspending lambda, given its continuation) runs again on each change. */
    fun launchedEffect(key: Any?, block: (Any?, Any?) -> Any?, composer: Composer) = Composables.call(composer, 0) {
        LaunchedEffect(key) { suspendCoroutineUninterceptedOrReturn<Any?> { block(this, it) } }
    }
}
