package titlebar

import androidx.compose.runtime.Composable
import app.compose.CommonToolbarView

/** A page's title bar: the app's toolbar, whose back control closes the page. */
@Composable
fun CommonTitleBar(title: String, showBack: Boolean) = CommonToolbarView(title)
