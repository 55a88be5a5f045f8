@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

// Compose's font types and defaults, as app.compose.util.ComposeUtils names them.

typealias Slant = androidx.compose.ui.text.font.FontStyle

object Weight {
    val NORMAL = FontWeight.Normal
}

object Family {
    val DEFAULT: FontFamily = FontFamily.Default
}

/** A font synthesis from its value (Compose keeps the constructor internal). */
fun Synthesis(value: Int) = FontSynthesis(value)

/** A font synthesis's value (Compose keeps it internal). */
fun synthesisValue(synthesis: FontSynthesis) = synthesis.value
