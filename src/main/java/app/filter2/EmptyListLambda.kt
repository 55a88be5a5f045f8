/*
 * Fills a lazy list with three placeholder cards while loading.
 */
package app.filter2

import androidx.compose.foundation.lazy.LazyListScope

internal val EmptyListLambda: LazyListScope.() -> Unit = {
    for (i in 0 until 3) {
        item { QuesSimulationPlaceholder() }
    }
}
