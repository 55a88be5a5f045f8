/*
 * Renders a lazy-list item that shows a centered hint row with the school page count for two
 * seconds while the view model's loading state is true. The visibility flag is remembered and
 * passed to TeldeTixHintTimer, which a LaunchedEffect runs once; after the timer clears the flag,
 * recomposition drops the row.
 */
package teldetix.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class TeldeTixItem (
    private val state: TeldeTixHomeViewModel
) {
    @Composable
    fun LazyItemScope.content() {
        val pages = state.schoolPageState.value
        val fastLoaded = state.loadingState.value

        if (fastLoaded) {
            // remember keeps the flag across recompositions, so the hint is not shown again when
            // the page count changes; it resets only if this branch leaves composition and comes
            // back.
            val hintVisible = remember { mutableStateOf(true) }
            val timer = TeldeTixHintTimer(hintVisible)

            // 处理消失效果
            LaunchedEffect(Unit) {
                // Keyed on Unit, the effect starts once each time it enters composition, and it is
                // cancelled if the branch leaves before the two seconds pass.
                timer()
            }

            // 提示界面，两秒后隐藏
            if (hintVisible.value) {
                val padding = 8.dp
                Row(
                    modifier = Modifier.fillMaxWidth().padding(padding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "已为您找到",
                        modifier = Modifier.padding(padding),
                        color = Color.DarkGray,
                        textAlign = TextAlign.Center
                    )
                    // The count has no padding of its own, so its spacing from the two labels
                    // comes only from their 8 dp padding.
                    Text(
                        text = pages.toString(),
                        modifier = Modifier,
                        color = Color.LightGray,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = "卷～",
                        modifier = Modifier.padding(padding),
                        color = Color.DarkGray,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
