@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)

package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Compose's text style and its parts, as app.compose.util.ComposeUtils' resolveDefaults names them, with the
// defaults Compose gives a style's unset attributes.

typealias TextStyleSpec = TextStyle

/**
 * A text style from its span and paragraph styles (Compose keeps the constructor internal); the platform style is
 * taken as Any? so that this does not clash with that constructor, which the typealias names too.
 */
fun TextStyleSpec(spanStyle: SpanStyle, paragraphStyle: ParagraphStyle, platformStyle: Any?) =
    TextStyle(spanStyle, paragraphStyle, platformStyle as PlatformTextStyle?)

/** A span style from all its attributes (Compose's, with no platform style). */
fun CharStyle(
    foreground: TextForegroundStyle, fontSize: TextUnit, fontWeight: FontWeight, fontStyle: FontStyle,
    fontSynthesis: FontSynthesis, fontFamily: FontFamily, fontFeatureSettings: String, letterSpacing: TextUnit,
    baselineShift: BaselineShift, geometricTransform: TextGeometricTransform, localeList: LocaleList, background: Color,
    decoration: TextDecoration, shadow: Shadow, drawStyle: DrawStyle
) = SpanStyle(
    foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing,
    baselineShift, geometricTransform, localeList, background, decoration, shadow, null, drawStyle
)

/** A paragraph style from its attributes (Compose's, with no line height style). */
fun BlockStyle(
    textAlign: TextAlign, textDirection: TextDirection, lineHeight: TextUnit, textIndent: TextIndent,
    platformStyle: PlatformParagraphStyle?, lineBreak: LineBreak, hyphens: Hyphens, textMotion: TextMotion
) = ParagraphStyle(textAlign, textDirection, lineHeight, textIndent, platformStyle, null, lineBreak, hyphens, textMotion)

object CharStyleDefaults {
    val FONT_SIZE = 14.sp
    val LETTER_SPACING = 0.sp
    val BACKGROUND = Color.Transparent
}

object BlockStyleDefaults {
    val LINE_HEIGHT = TextUnit.Unspecified
}

/** The text colour of a style that sets none (black). */
object DefaultForeground {
    val INSTANCE: TextForegroundStyle
        get() = TextForegroundStyle.from(Color.Black)
}
