package app.widget

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A list's trailing "loading more" mark, in the colour [label]. */
@Composable
fun PipelineSnackbar(label: Color) = CircularProgressIndicator(color = label)
