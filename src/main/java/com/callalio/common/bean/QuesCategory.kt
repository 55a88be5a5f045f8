package com.callalio.common.bean

import java.io.Serializable

/**
 * 描述 : 试题类别
 */
data class QuesCategory(
    var id: String? = null,
    var categories: String? = null
): Serializable
