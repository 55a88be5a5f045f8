package common

import androidx.compose.runtime.Composable

/** The toast with an icon under the name the generated paper's page calls it by. */
@Composable
fun IconToast(text: String, iconRes: Int, onDismiss: () -> Unit) = app.ui.widget.IconToast(text, iconRes, onDismiss)
