/*
 * Pairs a display time with an optional tab icon name; both have defaults.
 */
package com.callalio.common.bean

data class OperatingAdditionalBean(
    val displayTime: Int = 0,
    val tabIconName: String? = null
)
