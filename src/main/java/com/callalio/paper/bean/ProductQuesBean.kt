/*
 * Pairs an optional type with a list of string ids, empty by default.
 */
package com.callalio.paper.bean

data class ProductQuesBean(
    val type: String? = null,
    val ids: List<String> = emptyList()
)
