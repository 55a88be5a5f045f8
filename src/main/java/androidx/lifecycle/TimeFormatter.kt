package androidx.lifecycle

import app.player.PlayerUtils

/** PlayerUtils.formatTime under the name the audio rows import it by. */
object TimeFormatter {
    @JvmStatic
    fun formatDuration(ms: Long): String = PlayerUtils.formatTime(ms)
}
