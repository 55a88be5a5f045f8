/*
 * Wraps a list of PageZujuanCutBean page records, empty by default.
 */
package com.callalio.paper.bean

data class PageZujuanResultBean(
    val page_list: List<PageZujuanCutBean>  = emptyList()
)
