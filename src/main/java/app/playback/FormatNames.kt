package app.playback

/** ImageUtils.formatDecimal as a top-level function, the form the premium tab imports. */
fun formatDecimal(v: Float?): String = ImageUtils.formatDecimal(v)
