/*
 * Converts a styling option into a drawing brush, or null when the option reports no brush.
 */
package app.vector

import styling.CardSubjectOption
import graphics.Brush
import graphics.ColorConverter
import graphics.ShaderBrush
import graphics.SolidBrush

object BrushFactory {
    fun toBrush(option: CardSubjectOption): Brush? {
        return if (option.hasBrush()) {
            // A shader, when present, wins over the plain color, and the color int is converted
            // only in this fallback.
            option.shader?.let { ShaderBrush(it) }
                ?: SolidBrush(ColorConverter.fromInt(option.color))
        } else {
            null
        }
    }
}
