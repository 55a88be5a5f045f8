/*
 * Draws one tab title as plain text. Each time it composes, it picks the selected or unselected
 * style by comparing its own index with the view model's current index.
 */
package app.calrario

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import logging.QuestionBasketViewModel

// Tab label; the tab at the current index gets the selected style
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal class PaperTabLabelContent(
    private val tabTitle: String,
    private val tabIndex: Int,
    private val tabState: QuestionBasketViewModel,
    private val selectedStyle: TextStyle,
    private val unselectedStyle: TextStyle,
) {
    /**
     * The invoke operator lets a built instance be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        Text(
            text = tabTitle,
            style = if (tabIndex == tabState.currentIndex()) selectedStyle else unselectedStyle,
        )
    }

}
