/*
 * Holds fixed ARGB colours as Compose Color values; the 0xFF prefix makes each one fully opaque.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Colours of the wrong-question book's sheets. */
object AppColors {
    val Primary = Color(0xFF2877FF)
    val TextPrimary = Color(0xFF333333)
    val TextDisabled = Color(0xFFBBBBBB)
    val Surface = Color(0xFFFFFFFF)
    val Background = Color(0xFFF5F6FB)
    val CardBackground = Color(0xFFF7F8FA)
}
