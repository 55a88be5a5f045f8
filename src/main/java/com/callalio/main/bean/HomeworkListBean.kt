/*
 * One page of homework items plus paging state; by default it is page one of size ten, with no
 * next page.
 */
package com.callalio.main.bean

data class HomeworkListBean(
    val list: List<HomeworkListDataBean> = ArrayList(),
    val size: Int = 0,
    val total: Int = 0,
    val pageSize: Int = 10,
    val pages: Int = 0,
    val pageNo: Int = 1,
    val hasNextPage: Boolean = false,
    val firstPage: Boolean = true,
)
