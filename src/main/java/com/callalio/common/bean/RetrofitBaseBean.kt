package com.callalio.common.bean

/**
 * A default instance reports failure with null data; data is nullable even on success.
 */
data class RetrofitBaseBean<T>(
    var isSuccess: Boolean = false,
    val data: T? = null,
    var code: String = "",
    val msg: String? = null
) {
    /** isSuccess, as the question detail page's replies ask it. */
    @JvmName("checkSuccess")
    fun isSuccess(): Boolean = isSuccess
    /** data, as the paper lists' observers ask it. */
    @JvmName("dataValue")
    fun getData(): T? = data
}
