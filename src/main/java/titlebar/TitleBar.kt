package titlebar

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The page's title bar with its back arrow ([showBack]: app.component.TitleBar always has it), and a line under it when [showDivider]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun TitleBar(title: String, showDivider: Boolean = false, showBack: Boolean = true) {
    Column {
        app.component.TitleBar(title)
        if (showDivider) Divider(color = Color(0xFFEEEEEE))
    }
}
