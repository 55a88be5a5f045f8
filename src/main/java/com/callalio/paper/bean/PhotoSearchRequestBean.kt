package com.callalio.paper.bean

/**
 * 拍照搜题传给服务器的信息
 */
data class PhotoSearchRequestBean(
    val subjectId: String = "",
    val imgUrl: String? = "",
    val recordId: String? = "",
)
