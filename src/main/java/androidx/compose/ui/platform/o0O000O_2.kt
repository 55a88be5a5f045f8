package androidx.compose.ui.platform

/** Compose's ViewConfiguration under the scrambled name the compiled pieces cast to. */
typealias o0O000O_2 = ViewConfiguration

/** Compose's empty inspector information under the scrambled name the compiled page chip passes. */
object o00O0O0O_2 {
    val OooO00o_5 = NoInspectorInfo
}
