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
) : Serializable {
    /** A filter as a school's filter load builds it: its label shown, its query name (else query_name) sent. */
    constructor(id: String, label: String, filterType: Int, showAll: Boolean, inMore: Boolean, query_name: String, items: MutableList<FilterItemBean>, queryName: String?) :
            this(id = id, name = label, struct = filterType, inMore = inMore, queryName = queryName ?: query_name, items = items)
}
