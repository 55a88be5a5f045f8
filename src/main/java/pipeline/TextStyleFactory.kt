/*
 * Maps the colors of a ColorScheme to the colors drawn on them and builds the default scheme.
 * LocalContentColor holds a scheme made by colorSchemeOf with all defaults. resolveContentColor
 * reads that scheme and looks up the pair for a color; when no pair exists, it falls back to the
 * current color from ContentColorLocals.
 */
package pipeline

import graphics.ColorConverter
import graphics.ColorValue
import app.text.Composer
import app.text.CompositionLocal
import runtime.CompositionLocals

object TextStyleFactory {
    val LocalContentColor: CompositionLocal<ColorScheme> = CompositionLocals.compositionLocalOf { colorSchemeOf() }

    /**
     * Checks the roles in a fixed order and returns the first match, so when two roles share a
     * color the earlier one wins. With the defaults, tertiary and background are both white, so
     * white maps to onTertiary. Returns Unspecified when nothing matches.
     */
    fun contentColorFor(receiver: ColorScheme, color: Long): Long {
        return when {
            ColorValue.isSame(color, receiver.primary) -> receiver.onPrimary
            ColorValue.isSame(color, receiver.secondary) -> receiver.onSecondary
            ColorValue.isSame(color, receiver.tertiary) -> receiver.onTertiary
            ColorValue.isSame(color, receiver.error) -> receiver.onTertiary
            ColorValue.isSame(color, receiver.surface) -> receiver.onSurface
            ColorValue.isSame(color, receiver.background) -> receiver.onBackground
            ColorValue.isSame(color, receiver.outline) -> receiver.onOutline
            else -> ColorValue.Unspecified
        }
    }

    // Falls back to the current content color when the scheme has no matching pair.
    fun resolveContentColor(color: Long, composer: Composer): Long {
        val resolved = contentColorFor(composer.consume(LocalContentColor) as ColorScheme, color)
        return if (resolved != ColorValue.Unspecified) resolved else (composer.consume(ContentColorLocals.LocalCurrentColor) as ColorValue).value
    }

    fun colorSchemeOf(
        primary: Long = ColorConverter.convert(4284612846L),
        onPrimary: Long = ColorConverter.convert(4281794739L),
        secondary: Long = ColorConverter.convert(4278442694L),
        onSecondary: Long = ColorConverter.convert(4278290310L),
        tertiary: Long = ColorValue.White,
        onTertiary: Long = ColorValue.White,
        error: Long = ColorConverter.convert(4289724448L),
        background: Long = ColorValue.White,
        surface: Long = ColorValue.Black,
        onSurface: Long = ColorValue.Black,
        outline: Long = ColorValue.Black,
        onOutline: Long = ColorValue.White
    ): ColorScheme {
        return ColorScheme(
            primary = primary,
            onPrimary = onPrimary,
            secondary = secondary,
            onSecondary = onSecondary,
            tertiary = tertiary,
            onTertiary = onTertiary,
            error = error,
            background = background,
            surface = surface,
            onSurface = onSurface,
            outline = outline,
            onOutline = onOutline,
            isDark = true
        )
    }

    fun onSurfaceColor(receiver: ColorScheme): Long {
        // Schemes from colorSchemeOf always set isDark to true, so for them this returns primary.
        return if (receiver.isDark) receiver.primary else receiver.background
    }
}
