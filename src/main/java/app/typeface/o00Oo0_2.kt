package app.typeface

/** Compose's font weights under the scrambled name the filter sheet's buttons take them by. */
object o00Oo0_2 {
    val OooOO0o = androidx.compose.ui.text.font.FontWeight.Medium
}
