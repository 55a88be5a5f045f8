package app.ui.theme

import app.compose.support.Logger
import app.typeface.FontWeight
import pipeline.TypographyScale
import textstyle.TextStyleData

object ThemeTypography {
    /**
     * Headline sizes are 30, 24 and 20 with zero spacing. The other sizes run from 16 down to 12.
     * labelLarge has the widest spacing at 1.25. bodyLarge is the only Regular style, and the rest
     * are SemiBold2 or Medium2.
     */
    public val Typography: TypographyScale = TypographyScale(headlineLarge = TextStyleData(fontSize = Logger.fromInt(30), fontWeight = FontWeight.SemiBold2, letterSpacing = Logger.fromInt(0)), headlineMedium = TextStyleData(fontSize = Logger.fromInt(24), fontWeight = FontWeight.SemiBold2, letterSpacing = Logger.fromInt(0)), headlineSmall = TextStyleData(fontSize = Logger.fromInt(20), fontWeight = FontWeight.SemiBold2, letterSpacing = Logger.fromInt(0)), titleLarge = TextStyleData(fontSize = Logger.fromInt(16), fontWeight = FontWeight.SemiBold2, letterSpacing = Logger.fromDouble(0.15)), titleMedium = TextStyleData(fontSize = Logger.fromInt(14), fontWeight = FontWeight.Medium2, letterSpacing = Logger.fromDouble(0.1)), bodyLarge = TextStyleData(fontSize = Logger.fromInt(16), fontWeight = FontWeight.Regular, letterSpacing = Logger.fromDouble(0.5)), bodyMedium = TextStyleData(fontSize = Logger.fromInt(14), fontWeight = FontWeight.Medium2, letterSpacing = Logger.fromDouble(0.25)), labelLarge = TextStyleData(fontSize = Logger.fromInt(14), fontWeight = FontWeight.SemiBold2, letterSpacing = Logger.fromDouble(1.25)), labelMedium = TextStyleData(fontSize = Logger.fromInt(12), fontWeight = FontWeight.Medium2, letterSpacing = Logger.fromDouble(0.4)), labelSmall = TextStyleData(fontSize = Logger.fromInt(12), fontWeight = FontWeight.SemiBold2, letterSpacing = Logger.fromInt(1)))
}
