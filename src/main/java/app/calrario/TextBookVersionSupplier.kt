/*
 * Reports the list's current first visible item index each time it is called.
 */
package app.calrario

import androidx.compose.foundation.lazy.LazyListState

class TextBookVersionSupplier(
    private val versionItem: LazyListState
) : () -> Any? {
    override fun invoke(): Any? {
        return versionItem.firstVisibleItemIndex
    }
}
