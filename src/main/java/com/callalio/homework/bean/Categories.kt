/*
 * Serializable category record that links to a parent by integer id.
 */
package com.callalio.homework.bean

import java.io.Serializable

data class Categories(
    val id: Int = 0,
    val name: String = "",
    val parentId: Int = 0,
    val type: Int = 0
):Serializable
