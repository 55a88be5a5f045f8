/*
 * Serializable record of one page of test list items along with its paging metadata.
 */
package com.callalio.homework.bean

import java.io.Serializable

/**
 * Every field defaults to false, zero or an empty list.
 */
data class OnlineTestListBean(
    val firstPage: Boolean = false,
    val hasNextPage: Boolean = false,
    val list: List<OnlineTestListItemBean> = emptyList(),
    val pageNo: Int = 0,
    val pageSize: Int = 0,
    val pages: Int = 0,
    val size: Int = 0,
    val total: Int = 0
) : Serializable
