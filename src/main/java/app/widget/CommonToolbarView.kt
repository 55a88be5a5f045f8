package app.widget

import androidx.compose.runtime.Composable

/** The app's Compose toolbar (app.compose.CommonToolbarView) with its back button's action. */
@Composable
fun CommonToolbarView(title: String, onBtnClick: () -> Unit) =
    app.compose.CommonToolbarView(title, backClickListener = { onBtnClick() })
