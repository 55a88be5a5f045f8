/*
 * Footer for the end of a lazy list, drawn centered in a full-width padded box. It shows a green
 * spinner while more data exists and loading is on, or a fixed green text once nothing more
 * exists.
 */
package app.filter2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.ThemeColors

internal class LoadMoreFooter(
    private val hasMore: Boolean,
    private val loadingState: State<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Box(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(2131166058)),
            contentAlignment = Alignment.Center
        ) {
            if (hasMore) {
                // Reading value subscribes to loadingState, so the spinner comes and goes on
                // recomposition, while hasMore stays fixed from construction. When hasMore is true
                // and loading is false, the box stays empty.
                if (loadingState.value) {
                    CircularProgressIndicator(color = ThemeColors.ColorGreen)
                }
            } else {
                // The dimension is converted to sp through the current density to size the text.
                val fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() }
                Text(
                    text = "没有更多数据了",
                    color = ThemeColors.ColorGreen,
                    fontSize = fontSize
                )
            }
        }
    }
}
