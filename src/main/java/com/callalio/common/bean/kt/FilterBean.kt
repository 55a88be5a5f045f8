package com.callalio.common.bean.kt

import com.google.gson.annotations.SerializedName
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

    /** A filter in the option-group form (FilterItem.kt's panel): its style and its groups of options. */
    val FilterStyle: Style = Style()
    val List: kotlin.collections.List<Filter> = emptyList()

    /** How the panel draws the filter: "grade_range", "area", or else a flow of check items. */
    data class Style(val Type: String = "") : Serializable

    /** A group of options, checked as a whole or by its options. */
    data class Filter(val IsChecked: Boolean = false, @SerializedName("InfoBean") val infoBeans: kotlin.collections.List<InfoBean> = emptyList()) : Serializable {
        /** An option: the filter type and value it sends, its name, and the ranges below it. */
        data class InfoBean(
            val FilterType: String = "",
            val Value: String = "",
            val Name: String = "",
            val IsChecked: Boolean = false,
            val RangeInfoBeans: kotlin.collections.List<InfoBean> = emptyList()
        ) : Serializable
    }
}
