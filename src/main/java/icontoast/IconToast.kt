package icontoast

import androidx.compose.runtime.Composable

/** The spec-table paper page's toast with an icon: the app's IconToast. */
@Composable
fun IconToast(text: String, iconRes: Int, onDismiss: () -> Unit) = app.ui.widget.IconToast(text, iconRes, onDismiss)
