package app.unit

/** Compose's Density under the name the compiled rows take it by. */
typealias ScreenDensity = androidx.compose.ui.unit.Density
