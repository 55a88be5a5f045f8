/*
 * Background and width modifiers as Modifier extensions.
 */
package app.compose.support

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background as composeBackground
import androidx.compose.foundation.layout.fillMaxWidth as composeFillMaxWidth

/** Modifiers of the question-type rows' plus and minus controls. */
fun Modifier.background(color: Color, shape: Shape): Modifier = composeBackground(color, shape)
/**
 * Each call gets a fixed 4 dp corner radius.
 */
fun Modifier.backgroundWithDefaultShape(color: Color): Modifier = composeBackground(color, RoundedCornerShape(4.dp))
/**
 * The aliased import keeps this call from resolving to this same extension, which would recurse.
 */
fun Modifier.fillMaxWidth(): Modifier = composeFillMaxWidth()
