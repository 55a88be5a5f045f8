/*
 * Holds one listed question's categories, type, body, title and optional audio, plus mutable
 * maxDuration and isExpand values.
 */
package com.callalio.homework.bean

import java.util.ArrayList

/**
 * Unlike QuesItem, categories are nested ArrayLists and the id is a String.
 */
data class QuesListBean(
    val categoriesList: ArrayList<ArrayList<QuesCategoryBean>> = arrayListOf(),
    val id: String = "",
    val quesType: QuesTypeBean = QuesTypeBean(),
    val quesBody: String = "",
    val title: String = "",
    val quesAudio: String? = null,
    var maxDuration: Int = 0,
    var isExpand: Boolean = false
)
