/*
 * Describes one special with its counts, its type and a tree of child nodes, with defaults for any
 * missing field.
 */
package com.callalio.main.bean

data class HomeEliteSpecialBean(
    val auths: List<Int>? = null,
    val children: List<HomeEliteSpecialChildren>? = null,
    val id: String = "",
    val paperCount: Int = 0,
    val readSum: Int = 0,
    val time: String? = null,
    val title: String = "",
    val type: HomeEliteSpecialType = HomeEliteSpecialType(),
)
