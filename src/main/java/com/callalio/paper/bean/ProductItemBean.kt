/*
 * Holds one paper's data. Every field has an empty, zero, false or null default, so callers may
 * pass any subset of them. Only collect can change, either directly or through isCollect.
 */
package com.callalio.paper.bean

import com.callalio.common.bean.ProductSceneBean

data class ProductItemBean(
    val addTime: String = "",
    val auth: Int = 0,
    val bankId: Int = 0,
    val canPaper: Boolean = false,
    val categories: List<Int> = emptyList(),
    var collect: Boolean = false,
    val fresh: Boolean = false,
    val id: Int = 0,
    val isFreshPaper: Int = 0,
    val label: Label? = null,
    val paperExplain: String = "",
    val paperTitle: String = "",
    val paperView: String = "",
    val qbmId: String = "",
    val quesCount: Int = 0,
    val quesIds: List<Int> = emptyList(),
    val readSum: Int = 0,
    val schoolId: Int = 0,
    val sence: ProductSceneBean? = null,
    val senceId: Int = 0,
    val title: String = "",
    val updateTime: String = "",
    val year: String = ""
)
{
    /** collect under the name the good-lesson list sets it by. */
    var isCollect: Boolean
        get() = collect
        /**
         * Without this name the setter would compile to setCollect, which clashes on the JVM with
         * the setter that collect already has.
         */
        @JvmName("setIsCollect") set(value) { collect = value }
}
