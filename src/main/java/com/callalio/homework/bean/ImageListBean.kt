package com.callalio.homework.bean

import java.io.Serializable

/**
 * 描述：图片信息
 */
data class ImageListBean(
    val scanRecordId: String = "",  // 答题卡ID
    val imgUrl: String = "",        // 原图Url
    val gainScore: Float = 0f,      // 得分
    val createTime: String = "",   // 创建时间
    var isChecked: Boolean = false
): Serializable
