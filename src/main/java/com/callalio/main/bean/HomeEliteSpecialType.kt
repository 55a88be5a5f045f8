/*
 * Id and name pair that classifies a special, defaulting to zero when absent.
 */
package com.callalio.main.bean

data class HomeEliteSpecialType(
    val id: Int = 0,
    val name: String = "",
)
