/*
 * Draws one grey 14sp line of text inside a box that centres it, showing the no-data wording
 * unless the caller gives another text.
 */
package app.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** Centred placeholder text for an empty list. */
@Composable
fun EmptyView(modifier: Modifier = Modifier, text: String = "暂无数据") {
    // The centring only shows when the caller's modifier makes the box larger than the text, such
    // as fillMaxSize; with the default Modifier the box just wraps the text.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(text = text, color = Color(0xFF999999), fontSize = 14.sp)
    }
}
