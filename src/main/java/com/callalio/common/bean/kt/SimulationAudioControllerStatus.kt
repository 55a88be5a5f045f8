/*
 * Immutable audio playback snapshot; no field has a default, so callers pass all three.
 */
package com.callalio.common.bean.kt

data class SimulationAudioControllerStatus(
    val playing: Boolean, // 播放状态
    val progress: Int, // 播放进度
    val duration: Int // 音频时长
)
