package teldetix.home

import OooOo.o00Ooo_2
import OooOoo0.o00OO0O0_2
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.text.TextStyle

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class TeldeTixTabContent(
    private val tabTitle: String,
    private val tabIndex: Int,
    private val selectedTab: o00OO0O0_2,
    private val selectedStyle: TextStyle,
    private val unselectedStyle: TextStyle
) {
    @Composable
    fun Content(tab: o00Ooo_2) {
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
