package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch as launchJob

/** kotlinx's CoroutineScope and launch under the names the parallel paper's question actions and the compiled entrance-exam pieces import. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

fun CoroutineScope.launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit) =
    launchJob(context, block = block)
