/*
 * Reads the list state's first visible item index on every call.
 */
package app.calrario

import androidx.compose.foundation.lazy.LazyListState

class DelegateInvokeLambda(private val source: LazyListState) {
    operator fun invoke(): Any? = source.firstVisibleItemIndex
}
