package app.ui.theme

import pipeline.CornerRadii
import units.DpConverter

object ThemeShapes {
    /**
     * Positional arguments in CornerRadii's parameter order: 4, 4 and 8, each converted to dp.
     */
    public val Shapes: CornerRadii = CornerRadii(DpConverter.toDp(4f), DpConverter.toDp(4f), DpConverter.toDp(8f))
}
