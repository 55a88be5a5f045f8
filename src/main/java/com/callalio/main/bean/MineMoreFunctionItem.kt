/*
 * Pairs a function name with an integer icon; defaults are empty and zero.
 */
package com.callalio.main.bean

data class MineMoreFunctionItem(
    val functionName: String = "",
    val functionIcon: Int = 0
)
