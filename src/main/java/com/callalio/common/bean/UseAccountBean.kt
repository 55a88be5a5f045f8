/*
 * Immutable id, value and name triple; id defaults to 0, both strings to empty.
 */
package com.callalio.common.bean

data class UseAccountBean(
    val id: Int = 0,
    val value: String = "",
    val name: String = ""
)
