package app.hint

import androidx.compose.runtime.Composable

/** The icon toast under the name the training page imports. */
@Composable
fun IconToast(text: String, iconRes: Int, onDismiss: () -> Unit) = app.ui.widget.IconToast(text, iconRes, onDismiss)
