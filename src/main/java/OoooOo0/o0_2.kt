package OoooOo0

/** Compose's Offset (a position packed in a Long) under the name the compiled pieces import. */
typealias o0_2 = androidx.compose.ui.geometry.Offset
