package com.callalio.paper.bean

import java.io.Serializable

/**
 * 难度实体类
 */
data class QuesDiffPC(
    var ID: Int,// 难度 ID
    var Name: String//名称
): Serializable
