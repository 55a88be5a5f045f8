package com.callalio.homework.bean

/**
 * @description: ScanListPageBean
 */
data class ScanListPageBean(
    val list :MutableList<ScanListDataBean> = arrayListOf(),
    val size: Int = 0,
    val total:Int = 0,
    val pageSize:Int = 10,
    val pages:Int = 0,
    val pageNo: Int = 1,
    val hasNextPage:Boolean = false,
    val firstPage:Boolean = true
) {
}
