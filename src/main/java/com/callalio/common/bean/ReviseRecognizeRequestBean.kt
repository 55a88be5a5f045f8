/*
 * Pairs recognizeItemId with value; both have defaults, so no-argument construction works.
 */
package com.callalio.common.bean

data class ReviseRecognizeRequestBean(
    val recognizeItemId: Int = 0,
    val value: String = ""
)
