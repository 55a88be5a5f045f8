package app.builder

/** Compose's Alignment, as the compiled filter rows name it. */
typealias Alignment = androidx.compose.ui.Alignment
