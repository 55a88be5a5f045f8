package com.callalio.paper.bean

import java.io.Serializable

/**
 * pc 试题类型
 */
data class QuesCategoryPC(
    var ID: String,// 类型 ID
    var Categories: String// 名称
) : Serializable
