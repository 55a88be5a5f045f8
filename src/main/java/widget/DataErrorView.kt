package widget

import androidx.compose.runtime.Composable
import app.ui.ErrorLayout

/** A page's load error (app.ui's ErrorLayout) as a school's page names it. */
@Composable
fun DataErrorView(errorContent: String, errorIcon: Int, retry: () -> Unit) = ErrorLayout(errorContent, errorIcon, retry)
