package app.format

import app.playback.ImageUtils

/** ImageUtils.formatDecimal as a top-level function, the form the student analysis rows import it in. */
fun formatDecimal(value: Float?): String = ImageUtils.formatDecimal(value)
