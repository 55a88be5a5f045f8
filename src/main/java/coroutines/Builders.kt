package coroutines

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** kotlinx's CoroutineScope under the package the compiled entrance-exam pieces import it from. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/** kotlinx's launch in its compiled form: a block that takes the scope and the continuation; mask bit 1 means the default context, bit 2 the default start. */
object Builders {
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: (Any?, Any?) -> Any?, mask: Int) =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start],
            block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
}
