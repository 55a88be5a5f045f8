/*
 * Holds the Compose content for a chapter settings list: two blue bold section headers, a white
 * divider strip and the white label of a generate button. Each piece is a stored lambda, so
 * callers can pass the same instance into a lazy list item or a row slot. Paddings, the divider
 * height and the font sizes come from dimension resources.
 */
package app.ixrerix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import app.compose.util.ColorResolver
import app.compose.util.ComposeShapes
import app.ui.theme.ThemeColors

internal object ChapterItemContents {

    /**
     * Header for the scene section. Its background is applied before the padding, so the white
     * covers both the text and its insets as one band.
     */
    val sceneLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "出题场景",
            modifier = Modifier.fillMaxWidth()
                .background(ThemeColors.ColorWhite)
                .padding(
                    start = dimensionResource(2131166169),
                    top = dimensionResource(2131166280),
                    end = dimensionResource(2131166169),
                    bottom = dimensionResource(2131166002)
                ),
            color = ThemeColors.ColorBlue,
            fontSize = ColorResolver.fontSizeResource(2131167503, LocalDensity.current),
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The first padding comes before the background, so that top gap stays outside the white band
     * and leaves a visible space above this header. The later padding falls inside the band and
     * matches the scene header.
     */
    val yearLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "优先年份",
            modifier = Modifier.fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.space_8))
                .background(ThemeColors.ColorWhite)
                .padding(
                    start = dimensionResource(2131166169),
                    top = dimensionResource(2131166280),
                    end = dimensionResource(2131166169),
                    bottom = dimensionResource(2131166002)
                ),
            color = ThemeColors.ColorBlue,
            fontSize = ColorResolver.fontSizeResource(2131167503, LocalDensity.current),
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Draws no content, only a full-width white strip whose height is a dimension resource.
     */
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.background(ThemeColors.ColorWhite, ComposeShapes.Default)
                .fillMaxWidth()
                .height(dimensionResource(2131166113))
        )
    }

    /**
     * White label for the generate button, drawn in a row slot; weight 600 is semi-bold.
     */
    val generateLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "一键生成",
            color = ThemeColors.ColorWhite,
            fontSize = ColorResolver.fontSizeResource(R.dimen.font_16sp, LocalDensity.current),
            fontWeight = FontWeight(600)
        )
    }
}
