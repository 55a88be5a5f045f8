package app.text

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colour scheme that the entrance-exam region grid reads: the first regions in the alert colour, the rest in the secondary one. */
object ComposerScope {
    class ColorRole(val default: Color)

    class ColorScheme(val alert: ColorRole, val secondary: ColorRole)

    val LocalColorScheme = staticCompositionLocalOf { ColorScheme(ColorRole(Color(0xFFFF5A5A)), ColorRole(Color(0xFF666666))) }
}
