package modifier

/** Compose's Modifier, as app.compose.util.ComposeUtils names it. */
typealias UiModifier = androidx.compose.ui.Modifier
