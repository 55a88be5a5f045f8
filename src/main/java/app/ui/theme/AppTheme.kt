package app.ui.theme

import android.content.res.Configuration
import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

object AppTheme {
    /**
     * Built once on first access to AppTheme. It reads ThemeColors, so that object is initialized
     * first. primary, primaryContainer and onPrimaryContainer all use ColorNavy.
     */
    public val TextStyles: ColorScheme = lightColorScheme(primary = ThemeColors.ColorNavy, onPrimary = ThemeColors.ColorWhite, primaryContainer = ThemeColors.ColorNavy, onPrimaryContainer = ThemeColors.ColorNavy, inversePrimary = ThemeColors.ColorPeach, secondary = ThemeColors.ColorWhite, onSecondary = ThemeColors.ColorWhite, secondaryContainer = ThemeColors.ColorSkyBlue)

    /** Dark palette (background and surface 0xFF121212); built but not used by ThemedContent. */
    public val DarkColors: Colors = darkColors(primary = ThemeColors.ColorRose, primaryVariant = ThemeColors.ColorCoral, secondary = ThemeColors.ColorRose, error = ThemeColors.ColorPink)

    /** AppTheme { ... } and AppTheme.ThemedContent { ... }: content in the app's theme. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = app.ui.theme.ThemedContent(content = content)

    @Composable
    fun ThemedContent(content: @Composable () -> Unit) = app.ui.theme.ThemedContent(content = content)
}

/**
 * isDark defaults to the night-mode bits of the current configuration. It is not passed to the
 * theme, so light and dark mode get the same colors, typography and shapes.
 */
@Composable
public fun ThemedContent(isDark: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES, content: @Composable () -> Unit) {
    // content is composed inside the theme, so it reads these values.
    MaterialTheme(colorScheme = AppTheme.TextStyles, typography = ThemeTypography.Typography, shapes = ThemeShapes.Shapes, content = content)
}
