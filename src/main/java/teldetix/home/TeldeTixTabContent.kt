/*
 * Draws one pager tab's title, using the selected style only when this tab's index equals the
 * pager's current page.
 */
package teldetix.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.text.TextStyle

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class TeldeTixTabContent(
    private val tabTitle: String,
    private val tabIndex: Int,
    private val selectedTab: PagerState,
    private val selectedStyle: TextStyle,
    private val unselectedStyle: TextStyle
) {
    @Composable
    fun Content(tab: ColumnScope) {
        // Reading currentPage here makes the title restyle when the pager moves. For example, tab
        // 1 is styled as selected only while page 1 is current.
        Text(
            text = tabTitle,
            style = if (tabIndex == selectedTab.currentPage) {
                selectedStyle
            } else {
                unselectedStyle
            }
        )
    }
}
