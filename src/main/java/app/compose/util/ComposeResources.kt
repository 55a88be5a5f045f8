package app.compose.util

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ext.noRippleClickable as appNoRippleClickable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** A text size from a dimension resource at the given density. */
object ColorResolver {
    @Composable
    fun fontSizeResource(id: Int, density: Density): TextUnit = with(density) { dimensionResource(id).toSp() }
}

/** The default shape of the section fillers. */
object ComposeShapes {
    val Default = RoundedCornerShape(0.dp)
}

/** A click without the ripple (the app's own modifier). */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = appNoRippleClickable(onClick)
