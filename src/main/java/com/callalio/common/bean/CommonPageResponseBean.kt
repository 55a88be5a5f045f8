/*
 * Wraps one page of typed results with counts and a finished flag.
 */
package com.callalio.common.bean

data class CommonPageResponseBean<T>(
    val list: ArrayList<T> = arrayListOf(),
    val count: Int = 0,
    val total: Int = 0,
    val finished: Boolean = false
)
