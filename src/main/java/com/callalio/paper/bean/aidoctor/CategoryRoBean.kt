/*
 * Holds five nullable fields that default to null, so any may be left out.
 */
package com.callalio.paper.bean.aidoctor

data class CategoryRoBean(
    val hasUnscramble: Int?= null,
    val name: String?= null,
    val id: String? = null,
    val type: String?= null,
    val parentId: String? = null,
)
