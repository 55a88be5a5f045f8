package com.callalio.common.bean

import java.io.Serializable

/**
 * 知识点数据
 */
data class KnowledgeBean(
    val id: Int = 0,
    val name: String = "",
    val pid: Int = 0,
    var path : List<Int> = emptyList()
) : Serializable
