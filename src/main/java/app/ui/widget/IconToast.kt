package app.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import app.playback.ToastHelper
import kotlinx.coroutines.delay

/** A toast with an icon before its [text]: ToastHelper.showToast; [onDismiss] runs when it has been shown for two seconds. */
@Composable
fun IconToast(text: String, iconRes: Int, onDismiss: () -> Unit) {
    val view = LocalView.current
    LaunchedEffect(text) {
        ToastHelper.showToast(view.context, view, text, iconRes)
        delay(2000)
        onDismiss()
    }
}
