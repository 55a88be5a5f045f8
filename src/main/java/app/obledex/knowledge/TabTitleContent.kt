/*
 * Returns composable tab-title content that draws the given label as 15sp text in a fixed color
 * inside a TabScope.
 */
package app.obledex.knowledge

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import text.TabScope

fun tabTitleContent(label: String): @Composable TabScope.() -> Unit = {
    Text(label, color = Color(0xFF454545), fontSize = 15.sp)
}
