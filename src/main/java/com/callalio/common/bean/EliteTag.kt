/*
 * Pairs an optional id with an optional name, both null by default.
 */
package com.callalio.common.bean

data class EliteTag(
    val id: Int? = null,
    val name: String? = null
)
