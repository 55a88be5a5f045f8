/*
 * Remembers one audio item's playback position and total length, keyed by id.
 */
package com.callalio.common.bean

data class AudioPositionCache(
    val id: String = "",
    //音频总长度
    val duration:Long = 0L,
    //音频播放位置
    val position: Long = 0L)
