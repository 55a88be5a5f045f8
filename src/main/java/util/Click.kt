package util

import androidx.compose.ui.Modifier
import app.ext.click as clickWithoutRipple

/** A click with no ripple (app.ext's), under the package the entrance-exam home imports it from. */
fun Modifier.click(onClick: () -> Unit): Modifier = clickWithoutRipple(onClick)
