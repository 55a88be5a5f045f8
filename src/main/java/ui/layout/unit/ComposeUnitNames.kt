package ui.layout.unit

// Compose's Density and LayoutDirection under the scrambled names the compiled filter tab casts to.

typealias OooO0OO_2 = androidx.compose.ui.unit.Density

typealias Oooo000_2 = androidx.compose.ui.unit.LayoutDirection

typealias DensityLocal = androidx.compose.ui.unit.Density
