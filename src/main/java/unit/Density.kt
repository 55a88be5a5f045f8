package unit

/** Compose's Density under the name the compiled pieces take it by. */
typealias Density = androidx.compose.ui.unit.Density
