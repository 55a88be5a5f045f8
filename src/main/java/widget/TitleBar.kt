package widget

import androidx.compose.runtime.Composable

/** The app's Compose title bar (app.component.TitleBar) under the name the scope page calls. */
@Composable
fun TitleBar(title: String) = app.component.TitleBar(title)
