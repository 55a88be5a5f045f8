package com.callalio.paper.bean.aidoctor

import java.io.Serializable

/**
 * AI智能体的条目实体类
 */
data class CategoryBean(
    val category_id: String? = null,
    val kind: String? = null,
) : Serializable
