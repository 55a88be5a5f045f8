package com.callalio.common.bean

import java.io.Serializable

/**
 *    desc   : 爆款试卷
 */
data class SearchHotEliteResponseBean(
    val list: ArrayList<PaperBean> = arrayListOf(),
    val count: Int = 0,
    val total: Int = 0,
    val finished: Boolean = false
) : Serializable
