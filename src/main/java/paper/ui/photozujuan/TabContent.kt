/*
 * Draws one tab title. It uses selectedStyle only when this tab's index equals the index the
 * basket view model reports as selected; every other tab uses unselectedStyle.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package paper.ui.photozujuan

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import logging.QuestionBasketViewModel
import text.TabScope

@Composable
fun TabScope.TabContent(
    title: String,
    index: Int,
    tabState: QuestionBasketViewModel,
    selectedStyle: TextStyle,
    unselectedStyle: TextStyle
) {
    Text(
        text = title,
        style = if (index == tabState.selectedIndex()) selectedStyle else unselectedStyle
    )
}
