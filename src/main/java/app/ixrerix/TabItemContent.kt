/*
 * Returns the content of one tab. The title uses selectedColor when this tab's index equals the
 * pager's current page, and unselectedColor otherwise. Because currentPage is read inside the
 * lambda, the style updates as the pager moves.
 */
package app.ixrerix

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

@OptIn(ExperimentalFoundationApi::class)
internal fun TabItemContent(
    title: String,
    index: Int,
    pagerState: PagerState,
    selectedColor: TextStyle,
    unselectedColor: TextStyle,
): @Composable ColumnScope.() -> Unit = {
    Text(
        title,
        style = if (index == pagerState.currentPage) selectedColor
        else unselectedColor
    )
}
