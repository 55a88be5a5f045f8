/*
 * Pairs a limit code with its text description; defaults are 0 and empty.
 */
package com.callalio.common.bean.kt

data class LimitCodeBean(
    val limitCode: Int = 0,
    val description: String = "",
)
