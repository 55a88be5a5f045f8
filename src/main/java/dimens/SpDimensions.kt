package dimens

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import convert.DimenConverter

/** A dimension resource as a text size in [density] (dimensionResource(id).toSp()), read in the caller's composer. */
object SpDimensions {
    fun textSize(id: Int, composer: Composer, density: Density): TextUnit = DimenConverter.resourceToSp(id, composer, density)
}
