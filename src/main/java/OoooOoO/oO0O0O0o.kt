package OoooOoO

import androidx.compose.ui.graphics.Color

/** Compose's Color from an ARGB value (graphics.Colors.color) under the scrambled name the compiled pieces call. */
object oO0O0O0o {
    fun OooO0OO(argb: Long) = graphics.Colors.color(argb)
}
