package convert

import androidx.activity.PaddingAndDimens
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** Compose's Color(argb) as the compiled labels call it. */
object ColorConverter {
    fun fromArgb(argb: Long): Color = Color(argb)
}

/**
 * A dimension resource as a text size (dimensionResource(id).toSp() with the [density] read), the end of an inlined
 * composable block: the group that the caller opened for it is closed here.
 */
object DimenConverter {
    fun resourceToSp(id: Int, composer: Composer, density: Density): TextUnit {
        val size = with(density) { PaddingAndDimens.dimensionDp(id, composer).dp.toSp() }
        composer.endReplaceableGroup()
        return size
    }
}
