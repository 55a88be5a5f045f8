/*
 * Tag name and id pair, both defaulting to empty strings.
 */
package com.callalio.common.bean.kt

data class SchoolTagBean(
    val name: String = "",
    val id: String = "",
)
