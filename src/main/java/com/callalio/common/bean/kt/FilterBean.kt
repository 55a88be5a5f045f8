package com.callalio.common.bean.kt

import java.io.Serializable

/**
 * Serializable, so nested filters and items must stay Serializable too.
 */
data class FilterBean(
    val id: String = "",
    var name: String = "",
    val struct: Int = 0,
    var selected: Boolean = false,
    val inMore: Boolean = false,
    val queryName: String = "",
    val items: MutableList<FilterItemBean> = mutableListOf(),
    val filters: List<FilterBean>? = null,
    val updateFlag: Int = 0,
) : Serializable
