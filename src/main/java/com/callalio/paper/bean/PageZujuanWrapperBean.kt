package com.callalio.paper.bean

/**
 * 智能组卷
 */
data class PageZujuanWrapperBean(
    val code: String? = null,
    val data: PageZujuanResultBean = PageZujuanResultBean(),
    val requestId: String = "",
    val message: String? = null
)
