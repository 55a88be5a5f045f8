package app.ui.theme

/** The theme's colours (ThemeColors) under the scrambled names the count button reads. */
object OooO00o_2 {
    val OooO0o0 get() = ThemeColors.ColorNavy
    val OooO get() = ThemeColors.White
}
