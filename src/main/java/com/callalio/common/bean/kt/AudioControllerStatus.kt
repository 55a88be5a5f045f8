package com.callalio.common.bean.kt

/**
 * Playback snapshot where progress is measured against duration.
 */
data class AudioControllerStatus(val playing: Boolean, val progress: Int, val duration: Int)

/** copy with the position named currentPosition, as the collection's list view calls it. */
fun AudioControllerStatus.copy(playing: Boolean = this.playing, currentPosition: Int = progress, duration: Int = this.duration) =
    copy(playing = playing, progress = currentPosition, duration = duration)
