package graphics

import androidx.compose.ui.graphics.Color

/** Compose's Color from an ARGB value, as the compiled pieces call it. */
object Colors {
    fun color(argb: Long) = Color(argb)
}
