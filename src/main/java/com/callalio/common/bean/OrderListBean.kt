/*
 * Holds one page of orders with paging counters; omitted fields default to an empty mutable list,
 * zero or false.
 */
package com.callalio.common.bean

data class OrderListBean constructor(
    val list: MutableList<OrderDataBean> = mutableListOf(),
    val size: Int = 0,
    val total: Int = 0,
    val pageSize: Int = 0,
    val pages: Int = 0,
    val pageNo: Int = 0,
    val hasNextPage: Boolean = false,
    val firstPage: Boolean = false,
)
