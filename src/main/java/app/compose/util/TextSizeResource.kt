package app.compose.util

import androidx.compose.runtime.Composable

/** A text size from a dimension resource (app.ui.unit's). */
@Composable
fun textSizeResource(id: Int) = app.ui.unit.textSizeResource(id)
