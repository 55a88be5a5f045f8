package com.callalio.common.bean

/**
 * Only hasNextPage is mutable; finished defaults to true unless passed.
 */
data class PageBean<T>(
    val firstPage: Boolean,
    var hasNextPage: Boolean,
    val pageNo: Int,
    val pageSize: Int,
    val pages: Int,
    val size: Int,
    val total: Int,
    val finished: Boolean = true,
    val list: List<T>,
)
{
    /** finished and list, as the history paper list's observer asks them. */
    @JvmName("finishedValue")
    fun getFinished() = finished
    @JvmName("listValue")
    fun getList() = list
}
