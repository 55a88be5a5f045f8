package app.playback

/** ImageUtils.formatDecimal as a top-level function, the form the premium tab imports. */
fun formatDecimal(v: Float?): String = ImageUtils.formatDecimal(v)

/** The same, on the value, as the VIP dialog's price formats it. */
fun Float.formatDecimal(): String = ImageUtils.formatDecimal(this)
