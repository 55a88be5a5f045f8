/*
 * Holds the rounded corner shapes that ThemedContent gives MaterialTheme: small and medium share
 * 4dp, and large uses 8dp.
 */
package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

object ThemeShapes {
    public val Shapes: Shapes = Shapes(small = RoundedCornerShape(4.dp), medium = RoundedCornerShape(4.dp), large = RoundedCornerShape(8.dp))
}
