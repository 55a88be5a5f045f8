package androidx.compose.ui.platform

/** Compose's CompositionLocals (the density, the layout direction, the view configuration) under the scrambled names the compiled pieces read them by. */
object o00_2 {
    val OooO0o0 = LocalDensity
    val OooOO0O_3 = LocalLayoutDirection
    val OooOOOo = LocalViewConfiguration
}
