package extensions

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.playback.gridItems as appGridItems
import app.ui.ext.noRippleClickable as appNoRippleClickable

/** A grid of [data] in rows of [columnCount] within a lazy list: the app's gridItems. */
fun <T> LazyListScope.gridItems(data: List<T>, columnCount: Int, modifier: Modifier, itemContent: @Composable BoxScope.(T) -> Unit) =
    appGridItems(data, columnCount, modifier, itemContent)

/** A click without the ripple: the app's noRippleClickable. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = appNoRippleClickable(onClick)
