package app.compose

import androidx.compose.runtime.Composable

/** A page's title bar (back and title), the app's toolbar. */
@Composable
fun TitleText(title: String) = CommonToolbarView(title = title)
