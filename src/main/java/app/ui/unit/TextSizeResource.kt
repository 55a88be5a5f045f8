/*
 * A composable that reads a text size by resource id through textSize.
 */
package app.ui.unit

import androidx.compose.runtime.Composable
import app.res.textSize

@Composable
fun textSizeResource(id: Int) = textSize(id)
