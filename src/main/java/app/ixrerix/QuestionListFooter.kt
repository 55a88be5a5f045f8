/*
 * Draws the footer beneath the question list, centred in a padded full-width box. While loading, a
 * green spinner appears only if showHint is true. When not loading, the "没有更多数据了" text appears
 * only if items is non-empty, so an empty list that is not loading shows nothing.
 */
package app.ixrerix

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.ThemeColors
import com.callalio.common.bean.Question

@Composable
internal fun InteractiveQuestionListFooter(
    isLoading: Boolean,
    showHint: Boolean,
    items: List<Question>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(2131166058)),
        contentAlignment = Alignment.Center
    ) {
        if (isLoading) {
            if (showHint) {
                CircularProgressIndicator(color = ThemeColors.ColorGreen)
            }
        } else {
            if (items.isNotEmpty()) {
                // The font size turns a dimension resource into sp through the current density, so
                // the text follows that dimension value.
                Text(
                    text = "没有更多数据了",
                    color = ThemeColors.ColorGreen,
                    fontSize = with(LocalDensity.current) { dimensionResource(2131167500).toSp() }
                )
            }

        }
    }
}
