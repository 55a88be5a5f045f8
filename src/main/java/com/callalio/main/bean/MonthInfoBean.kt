package com.callalio.main.bean

/**
 * 月份信息对象
 */
data class MonthInfoBean(
    val month: Int? = null,
    val title: String? = null,
    val label: String? = null,
    val labelIsDisplay: Boolean = false,
    var linkInfos: List<LinkInfoBean> = ArrayList()
)
