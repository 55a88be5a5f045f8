package com.callalio.common.bean

import java.io.Serializable

/**
 * 描述 : 试题难度
 */
data class QuesDiff(
    var id: Int? = null,
    var name: String? = null
): Serializable
