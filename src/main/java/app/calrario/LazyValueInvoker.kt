/*
 * Returns the provider's load() result each time it is invoked.
 */
package app.calrario

import androidx.compose.foundation.lazy.LazyListState

class LazyValueInvoker(
    private val provider: LazyListState
) : () -> Any? {
    override fun invoke(): Any? = provider.load()
}
