/*
 * Holds nullable id, title, bank, question count and content fields; only detailSource defaults to
 * 0.
 */
package com.callalio.paper.bean

import com.callalio.common.bean.ContentBean

data class AddOrUpdatePaperConfigBody(
    val id: Int? = null,
    val title: String? = null,
    val bankId:Int?= null,//专卷id (加入时使用)
    val quesCount: Int?= null,
    val content: ContentBean?= null,
    val detailSource: Int?= 0, //0 原创，1:组卷
)
