package util

import app.playback.ImageUtils

/** ImageUtils.formatDecimal as the extension the member page calls: at most two fraction digits. */
fun Float.formatDecimal(): String = ImageUtils.formatDecimal(this)
