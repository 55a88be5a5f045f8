package com.callalio.common.bean.kt

/**
 * Playback snapshot where progress is measured against duration.
 */
data class AudioControllerStatus(val playing: Boolean, val progress: Int, val duration: Int)
