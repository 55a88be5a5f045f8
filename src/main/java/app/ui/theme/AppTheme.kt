package app.ui.theme

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import app.compose.support.createMutableStateWithPolicy
import graphics.ColorConverter
import graphics.ColorValue
import pipeline.TextComposable
import pipeline.TextStyleFactory
import pipeline.TextStyleSet
import runtime.EqualityPolicy

object AppTheme {
    /**
     * Built once on first access to AppTheme. It reads ThemeColors, so that object is initialized
     * first. Navigation title, table header and secondary rows all use ColorNavy.
     */
    public val TextStyles: TextStyleSet = TextStyleFactory.create(navigationTitleColor = ThemeColors.ColorNavy, navigationSubtitleColor = ThemeColors.ColorWhite, tableHeaderColor = ThemeColors.ColorNavy, tableRowSecondaryColor = ThemeColors.ColorNavy, cardSymbolColor = ThemeColors.ColorPeach, cardNumberColor = ThemeColors.ColorWhite, quantityColor = ThemeColors.ColorWhite, priceColor = ThemeColors.ColorSkyBlue)

    // Observable state holders for the palette; the created states are not kept.
    init {
        // All thirteen states share this one equality policy.
        val policy = EqualityPolicy
        createMutableStateWithPolicy(ThemeColors.ColorRose, policy)
        createMutableStateWithPolicy(ThemeColors.ColorCoral, policy)
        createMutableStateWithPolicy(ThemeColors.ColorRose, policy)
        createMutableStateWithPolicy(ThemeColors.ColorRose, policy)
        createMutableStateWithPolicy(ColorConverter.fromArgb(0xFF121212), policy)
        createMutableStateWithPolicy(ColorConverter.fromArgb(0xFF121212), policy)
        createMutableStateWithPolicy(ThemeColors.ColorPink, policy)
        createMutableStateWithPolicy(ColorValue.Standard, policy)
        createMutableStateWithPolicy(ColorValue.Standard, policy)
        createMutableStateWithPolicy(ColorValue.Alternate, policy)
        createMutableStateWithPolicy(ColorValue.Alternate, policy)
        createMutableStateWithPolicy(ColorValue.Standard, policy)
        createMutableStateWithPolicy(false, policy)
    }

    /**
     * isDark defaults to the night-mode bits of the current configuration. It is not passed to
     * Provide, so light and dark mode get the same styles, typography and shapes.
     */
    @androidx.compose.runtime.Composable()
    public fun ThemedContent(isDark: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES, content: @Composable () -> Unit) {
        // content is composed inside Provide, so it reads these values.
        TextComposable.Provide(textStyles = TextStyles, typography = ThemeTypography.Typography, shapes = ThemeShapes.Shapes, content = content)
    }
}
