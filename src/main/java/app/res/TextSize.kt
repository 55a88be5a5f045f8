package app.res

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit

/** A text size from a dimension resource (in dp, shown at that size whatever the font scale). */
@Composable
fun textSize(id: Int): TextUnit = with(LocalDensity.current) { dimensionResource(id).toSp() }

/** The same size as the compiled rows read it, in their composer and density (convert.DimenConverter). */
object DimenUnits {
    fun textSize(id: Int, composer: androidx.compose.runtime.Composer, density: androidx.compose.ui.unit.Density) =
        convert.DimenConverter.resourceToSp(id, composer, density)
}
