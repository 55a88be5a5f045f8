@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)

package style

import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion

// Compose's paragraph and span style values, as app.compose.util.ComposeUtils names them. The *Mode functions give a
// paragraph's value or its default, as Compose's ParagraphStyle keeps them (textAlignOrDefault, lineBreakOrDefault,
// hyphensOrDefault).

fun AlignMode(textAlign: TextAlign?): TextAlign = textAlign ?: TextAlign.Start

fun LineBreakMode(lineBreak: LineBreak?): LineBreak = lineBreak ?: LineBreak.Simple

fun HyphenMode(hyphens: Hyphens?): Hyphens = hyphens ?: Hyphens.None

/** A text direction from its value (Compose keeps the constructor internal). */
fun DirectionMode(value: Int) = TextDirection(value)

/** A text direction's value (Compose keeps it internal). */
fun directionValue(direction: TextDirection) = direction.value

typealias BaselineOffset = androidx.compose.ui.text.style.BaselineShift

object Decoration {
    val NONE = TextDecoration.None
}

object GeometricTransform {
    val NONE = TextGeometricTransform.None
}

object Indent {
    val NONE = TextIndent.None
}

object MotionMode {
    val STATIC = TextMotion.Static
}
