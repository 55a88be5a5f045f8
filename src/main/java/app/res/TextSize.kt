package app.res

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit

/** A text size from a dimension resource (in dp, shown at that size whatever the font scale). */
@Composable
fun textSize(id: Int): TextUnit = with(LocalDensity.current) { dimensionResource(id).toSp() }
