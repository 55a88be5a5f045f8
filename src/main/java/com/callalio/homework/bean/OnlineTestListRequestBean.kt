/*
 * Carries the filter and paging values for requesting a list of online tests.
 */
package com.callalio.homework.bean

/**
 * Paging starts at pageNo 1 with 10 items, and status and publishTime default to null.
 */
data class OnlineTestListRequestBean(
    val status:String? = null,
    val bankId:Int = 0,
    val pageNo:Int = 1,
    val pageSize:Int = 10,
    val flag:Int = 0,
    val publishTime:String? = null
)
