package units

/** Compose's layout direction, as app.compose.util.ComposeUtils names it. */
typealias Direction = androidx.compose.ui.unit.LayoutDirection
