package com.callalio.common.bean

import java.io.Serializable

/** Slider position sent with the picture captcha check. */
data class Point(
    val x: Double = 0.0,
    val y: Double = 0.0
) : Serializable
