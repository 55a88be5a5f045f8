package widget

import androidx.compose.runtime.Composable
import app.compose.CommonToolbarView

/** A page's title: the app's toolbar, whose back control closes the page. */
@Composable
fun PageTitle(title: String) = CommonToolbarView(title)
