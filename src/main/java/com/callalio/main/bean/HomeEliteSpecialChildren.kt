/*
 * One node in a special's tree; each node's children nest the same way, and null means none were
 * given.
 */
package com.callalio.main.bean

data class HomeEliteSpecialChildren(
    val children: List<HomeEliteSpecialChildren>? = null,
    val id: String = "",
    val name: String = "",
    val orderIndex: String = "",
    val specialChildId: String = "",
)
