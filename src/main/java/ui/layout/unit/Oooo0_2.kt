package ui.layout.unit

/** Compose's TextUnit under the scrambled name the filter grid takes it by. */
typealias Oooo0_2 = androidx.compose.ui.unit.TextUnit
