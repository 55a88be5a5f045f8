/*
 * Draws a row of tabs, one per entry in names, tied to a PagerState. A tab counts as selected when
 * its index equals the pager's currentPage, so the highlight follows the page whenever the page
 * changes. A tap runs PaperHomeLaunch with the coroutine scope, the pager and that tab's index.
 * colorA and colorB are the font sizes of the selected and unselected text styles.
 */
package app.calrario

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import app.ui.theme.ThemeColors
import kotlinx.coroutines.CoroutineScope
import teldetix.home.PaperHomeLaunch

@OptIn(ExperimentalFoundationApi::class)
// Tab 行内容: 每个 name 一个 Tab，选中状态取决于 pager 的当前页
class ChapterListContent(
    val colorA: TextUnit,
    val colorB: TextUnit,
    val names: Array<String>,
    val viewModel: PagerState,
    val scope: CoroutineScope
) {

    @Composable
    operator fun invoke() {
        // TextStyle 创建: selected style
        val selectedStyle = TextStyle(
            color = ThemeColors.ColorNavy,
            fontSize = colorA
        )

        // TextStyle 创建: unselected style
        val unselectedStyle = TextStyle(
            color = ThemeColors.ColorBlue,
            fontSize = colorB,
            fontWeight = FontWeight.Normal
        )

        // 迭代 names 生成 tab items
        names.forEachIndexed { index, name ->
            val selected = index == viewModel.currentPage
            // Both text styles set their own colour, so the label's colour comes from the style
            // and not from these content colours.
            Tab(
                selected = selected,
                onClick = PaperHomeLaunch(scope, viewModel, index),
                selectedContentColor = Color(0xFF454545),
                unselectedContentColor = Color(0xFF888888)
            ) {
                // The style is chosen by the same page test as the selected flag, so the label and
                // the tab state always agree.
                Text(
                    text = name,
                    style = if (index == viewModel.currentPage) selectedStyle else unselectedStyle
                )
            }
        }
    }
}
