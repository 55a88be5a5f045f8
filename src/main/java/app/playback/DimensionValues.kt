package app.playback

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource

/** A dimension resource's value in dp, as a plain number (the spec table's rows size themselves with it). */
@Composable
fun measureFloat(id: Int): Float = dimensionResource(id).value
