/*
 * Holds one category record with id, name, parent id and type, each defaulting to an empty string.
 */
package com.callalio.homework.bean

data class QuesCategoryBean(
    val id: String = "",
    val name: String = "",
    val parentId: String = "",
    val type: String = ""
)
