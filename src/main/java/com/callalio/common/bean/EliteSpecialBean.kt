/*
 * Describes a tree node whose children are the same type, with pid, level and children left
 * mutable.
 */
package com.callalio.common.bean

import java.io.Serializable

data class EliteSpecialBean(
    var pid: Int? = null,
    val id: Int? = null,
    val name: String? = null,
    val paperId: String = "",
    var level: Int = 0,
    var children: List<EliteSpecialBean>? = null,
    val childNode: ArrayList<EliteNode> = arrayListOf(),
    val specialChildId: Int = 0
) : Serializable {
}
