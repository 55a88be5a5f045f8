/*
 * Serializable task record whose fields are all read-only and all required, since none of them
 * declares a default value.
 */
package com.callalio.common.bean.score

import java.io.Serializable

data class ScoreTaskBean(
    val id: Int,
    val name: String,
    val score: Int,
    val linkParams: String,
    val thumbUrl: String,
    val deleted: Int,
    val createDate: String,//创建时间
    val remark: String,
    val btnName: String,
    val finishStatus: Int,
    val event: String
) : Serializable
