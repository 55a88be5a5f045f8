package com.callalio.common.bean

import java.io.Serializable

/**
 * 知识点详情
 */
data class KnowledgeDetailBean(
    val id: Int = 0,
    val detail: Boolean = false,
    val imgUrl: String = "",
    var name: String = "" //知识点名称
) : Serializable

/** detail, under the name the knowledge tags read. */
val KnowledgeDetailBean.isDetail get() = detail
